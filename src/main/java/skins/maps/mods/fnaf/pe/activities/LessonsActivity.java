/*
 * Shows one drawing lesson at a time: an image and its text, both read at the same index from the
 * DrawingModel passed in the launching intent. Previous and next icons and a numbered spinner move
 * between the steps. currentImage is the shared index: the icon clicks clamp it and call
 * setSelection on the spinner, and the spinner's listener then reloads the step, updates the icons
 * and counts page changes toward a video ad. The model must be set in onCreate before initView
 * runs, because initView reads it at once. A banner ad is loaded at start and destroyed in
 * onDestroy.
 */
package skins.maps.mods.fnaf.pe.activities;

import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveza.ads.views.BannerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.adapters.CustomArrayAdapter;
import skins.maps.mods.fnaf.pe.model.DrawingModel;
import skins.maps.mods.fnaf.pe.utils.AdvertisingUtils;
import skins.maps.mods.fnaf.pe.utils.BannerUtils;
import skins.maps.mods.fnaf.pe.utils.Constants;

/**
 * Implements Constants so that keys such as DRAWING_MODEL can be used without qualification.
 */
public class LessonsActivity extends BaseActivity implements View.OnClickListener, Constants {

    private static final int ACTIVITY_B_REQUEST = 100;
    private DrawingModel mDrawingModel;
    private ImageView imageLesson;
    private TextView textLesson;
    /**
     * Zero-based index into both lesson lists, kept between 0 and the image count minus 1. Both
     * lists are read at this index, so the text list must be at least as long as the image list.
     */
    private int currentImage = 0;
    private ImageView iconPrev, iconNext;
    private AppCompatSpinner textLessonsCount;
    private BannerView bannerView;
    private LinearLayout bannerLayout;
    /**
     * Counts spinner moves since the last video ad and is reset to zero after each ad.
     */
    private int pageChangeCount = 0;
    /**
     * The last position seen by the spinner listener. It starts at 0, so the spinner's first
     * selection of step one does not count as a change.
     */
    private int prevPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_lessons);
        Bundle extras = getIntent().getExtras();

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Without extras there is no model to show, so the screen closes and returns before
        // initView, which would read the model.
        if (extras != null) {
            // The model arrives as a Serializable under DRAWING_MODEL.
            mDrawingModel = (DrawingModel) extras.getSerializable(DRAWING_MODEL);

        } else {
            onBackPressed();
            return;
        }
        bannerView = findViewById(R.id.banner_view);
        bannerLayout = findViewById(R.id.banner_layout);
        initView();
        initBanner();

        // Video ads are initialised here because the spinner listener may call showVideo after
        // enough page changes.
        AdvertisingUtils.initVideo(this);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_prev_lesson:
                // Steps back and clamps at the first step: from 0 the decrement gives -1, which is
                // reset to 0.
                --currentImage;
                if (currentImage <= 0) {
                    currentImage = 0;
                }
                // Moving the spinner to a different position also fires its item listener, which
                // reloads the step and counts the change toward the video ad. The lines below
                // update the image and text directly as well.
                textLessonsCount.setSelection(currentImage);
                Picasso.get().load(mDrawingModel.getLessonImages().get(currentImage)).into(imageLesson);
                textLesson.setText(mDrawingModel.getLessonTexts().get(currentImage));
                if (currentImage < mDrawingModel.getLessonImages().size()) {
                    iconNext.setVisibility(View.VISIBLE);
                }
                if (currentImage == 0) {
                    iconPrev.setVisibility(View.GONE);
                }
                break;
            case R.id.icon_next_lesson:
                // Steps forward and clamps at the last step: with 5 images, index 4 becomes 5 and
                // is reset to 4.
                ++currentImage;
                if (currentImage >= mDrawingModel.getLessonImages().size() - 1) {
                    currentImage = mDrawingModel.getLessonImages().size() - 1;
                }

                textLessonsCount.setSelection(currentImage);
                Picasso.get().load(mDrawingModel.getLessonImages().get(currentImage)).into(imageLesson);
                textLesson.setText(mDrawingModel.getLessonTexts().get(currentImage));
                if (currentImage > 0) {
                    iconPrev.setVisibility(View.VISIBLE);
                }
                if (currentImage == mDrawingModel.getLessonImages().size() - 1) {
                    // On the last step the next icon is hidden so the user cannot go further.
                    iconNext.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onStart() {

        super.onStart();

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts the same as the back button.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        // The title comes from MainActivity's static current, which holds the page name set by its
        // pager listener.
        setTitle(MainActivity.current);
        setSupportActionBar(findViewById(R.id.toolbar));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        imageLesson = findViewById(R.id.image_lesson);
        textLesson = findViewById(R.id.text_lesson);
        // The first step is loaded with Picasso before the spinner exists. Later spinner moves
        // load images through Universal Image Loader instead.
        Picasso.get().load(mDrawingModel.getLessonImages().get(currentImage)).into(imageLesson);
        textLesson.setText(mDrawingModel.getLessonTexts().get(currentImage));
        textLessonsCount = findViewById(R.id.text_lessons_count);
        // Spinner labels are one-based: 3 lessons give the labels "1", "2", "3", while the
        // positions stay 0, 1, 2.
        String[] countLessonsArray = new String[mDrawingModel.getLessonImages().size()];
        for (int i = 0; i < countLessonsArray.length; i++) {
            countLessonsArray[i] = String.valueOf(i + 1);
        }
        CustomArrayAdapter adapter = new CustomArrayAdapter(this,
                android.R.layout.simple_list_item_1, countLessonsArray);
        textLessonsCount.setAdapter(adapter);
        textLessonsCount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A call for the same position as the previous one is not counted as a page
                // change.
                if (prevPosition != position) {
                    pageChangeCount++;
                }
                if (pageChangeCount % 5 == 0  && pageChangeCount != 0) {
                }

                // every tenth page change shows a video ad
                if (pageChangeCount % 10 == 0 && pageChangeCount != 0) {
                    AdvertisingUtils.showVideo(LessonsActivity.this);
                    // The counter restarts after the ad, so the next ad needs ten more changes.
                    pageChangeCount = 0;
                }
                prevPosition = position;
                // The spinner position becomes the shared index, so the icon handlers continue
                // from the step picked in the spinner.
                currentImage = position;
                ImageLoader.getInstance().displayImage(mDrawingModel.getLessonImages().get(currentImage),
                        imageLesson, Constants.optionsCustomProgress);
                textLesson.setText(mDrawingModel.getLessonTexts().get(currentImage));
                // The icons follow the position: the first step hides previous, the last step
                // hides next, and middle steps show both. With a single lesson, index 0 hides both
                // icons.
                if (currentImage < mDrawingModel.getLessonImages().size()) {
                    iconNext.setVisibility(View.VISIBLE);
                }
                if (currentImage == 0) {
                    iconPrev.setVisibility(View.GONE);
                }
                if (currentImage > 0) {
                    iconPrev.setVisibility(View.VISIBLE);
                }
                if (currentImage == mDrawingModel.getLessonImages().size() - 1) {
                    iconNext.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The previous icon starts hidden because the screen always opens on the first step.
        iconPrev = findViewById(R.id.icon_prev_lesson);
        iconNext = findViewById(R.id.icon_next_lesson);
        iconPrev.setOnClickListener(this);
        iconPrev.setVisibility(View.GONE);
        iconNext.setOnClickListener(this);
    }

    private void initBanner() {
        // The listener only makes the banner visible when an ad loads; a failed load leaves its
        // visibility as it was.
        if (bannerView != null) {
            bannerView.loadAd(BannerUtils.getAdParams(this));

            bannerView.setLoadingOnBackground(true);
            bannerView.setListener(new BannerView.Listener() {
                @Override
                public void onAdLoaded() {
                    bannerView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdLoadFailed() {
                }
            });
        }
    }

    private void bannerDestroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity's own teardown.
        bannerDestroy();
        super.onDestroy();
    }


}
