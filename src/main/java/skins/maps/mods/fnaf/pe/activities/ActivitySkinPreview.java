/*
 * Shows one skin from a category and lets the user save it or open it for viewing. onCreate picks
 * a layout by screen size and reads the skin id, category name and category JSON address from the
 * intent. loadData then finds the skin with that id in the fetched list. The download button
 * enqueues the file into public Downloads once storage permission is held. The view button
 * enqueues it through getSkin into a SkinEditor folder, stores its path in shared preferences and
 * tracks the download id. A broadcast receiver waits for those downloads, reads the saved file
 * back and opens the skin screen only for a 64x64 image.
 */
package skins.maps.mods.fnaf.pe.activities;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.telveza.ads.views.BannerView;
import com.telveza.ads.views.RectangleView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.enumerations.EnumString;
import skins.maps.mods.fnaf.pe.interfaces.Constants;
import skins.maps.mods.fnaf.pe.model.ModelSkinCurrentCategory;
import skins.maps.mods.fnaf.pe.utils.BannerUtils;
import skins.maps.mods.fnaf.pe.utils.CheckInternetConnection;
import skins.maps.mods.fnaf.pe.utils.SharedPreferencesFile;
import skins.maps.mods.fnaf.pe.utils.UtilsAnalytics;
import skins.maps.mods.fnaf.pe.utils.UtilsJsonParser;

public class ActivitySkinPreview extends BaseActivity implements View.OnClickListener {

    /**
     * Each button asks for the permission with its own code, so a grant carries on with what was
     * asked: the plain download, or opening the skin.
     */
    private static final int REQUEST_DOWNLOAD_SKIN = 1;
    private static final int REQUEST_VIEW_SKIN = 2;

    //UI
    private ImageView skinImage;
    private ProgressBar loadDataView;
    private TextView skinName;

    /**
     * The skin whose id matches mIdSkin. It stays null until loadData finds one, and both buttons
     * check it first.
     */
    private ModelSkinCurrentCategory mSkinObject;

    private int mIdSkin;
    private String mCategoryName;
    private String mCategoryJson;

    /**
     * Set to 1 while a view download is pending and 0 otherwise. The receiver decodes the file
     * only when it is 1.
     */
    public int viewSkinRequested;
    private String linkUrl;
    /**
     * Overlay image that showSplash shows for two seconds while a view download starts.
     */
    private ImageView mPreloadImg;

    /**
     * Rounded screen diagonal in inches from getScreenInch. A value of 6 or less selects the small
     * layout.
     */
    private int screenInch;

    /**
     * Stays false until the first onStart. Later starts report the instruction label instead of
     * the intent's path.
     */
    private boolean isSendEvent = false;

    /**
     * Id of the most recent view download, as returned by DownloadManager.enqueue.
     */
    private long refid;
    /**
     * Ids of view downloads still running. Only getSkin adds to this list, and the download
     * button's requests are never tracked.
     */
    ArrayList<Long> downloadIds = new ArrayList<Long>();

    BroadcastReceiver onComplete = new BroadcastReceiver() {
        public void onReceive(Context ctxt, Intent intent) {
            //Fetching the download id received with the broadcast
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            Log.e("IN", "" + id);
            downloadIds.remove(id);

            // The file is read only when no tracked download remains. With several view clicks in
            // a row, only the last completion reaches this point.
            if (downloadIds.isEmpty()) {
                Log.e("INSIDE", "" + id);


                Uri uri = Uri.parse("file://" + SharedPreferencesFile.get(EnumString.IMAGE_PATH));
                InputStream fileInputStream = null;
                try {
                    // If the file is missing, the stream stays null and the whole block below is
                    // skipped, leaving viewSkinRequested unchanged.
                    fileInputStream = ctxt.getContentResolver().openInputStream(uri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if (fileInputStream != null) {
                    // here you are opening the file to the bitmap
                    if (viewSkinRequested == 1) {
                        Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream);
                        // A file that is not an image decodes to null and is refused below.
                        int width = bitmap == null ? 0 : bitmap.getWidth();
                        int height = bitmap == null ? 0 : bitmap.getHeight();


                        // Only a 64x64 image opens the skin screen. viewSkinRequested is reset in
                        // both branches, so later broadcasts are ignored until the next view click.
                        if (width == 64 && height == 64) {


                            viewSkinRequested = 0;
                            startActivity(new Intent(ActivitySkinPreview.this, SkinOpenActivity.class));


                        } else {

                            viewSkinRequested = 0;
                            Toast.makeText(ctxt, "Can't upload", Toast.LENGTH_LONG).show();


                        }
                    }
                    // The stream is closed whether or not a view was requested.
                    try {
                        fileInputStream.close();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so completions are seen only while this
        // activity exists.
        registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // The screen size must be known before setContentView, because it picks between the two
        // layouts.
        getScreenInch();
        if (screenInch <= 6) {
            setContentView(R.layout.activity_skin_preview_small);
        } else {
            setContentView(R.layout.activity_skin_preview);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mIdSkin = bundle.getInt(Constants.TAG_ID);
            mCategoryName = bundle.getString(Constants.TAG_NAME_CATEGORY);
            mCategoryJson = bundle.getString(Constants.TAG_TMP_JSON);
        } else {
            // Without extras the screen finishes, since onBackPressed only calls finish.
            onBackPressed();
        }
        loadDataView = findViewById(R.id.loading_data);
        mPreloadImg = findViewById(R.id.preload);

        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isSendEvent) {
            UtilsAnalytics.sendEvent(this, "window.open", UtilsAnalytics.getWindowOpenMap("Skins Description", getIntent().getStringExtra("path")));
            isSendEvent = true;
        } else {
            UtilsAnalytics.sendEvent(this, "window.open", UtilsAnalytics.getWindowOpenMap("Skins Description", "Skins Instruction"));
        }
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Both buttons need the skin, which arrives with the data load.
        if (mSkinObject == null) {
            return;
        }
        switch (v.getId()) {

            case R.id.btn_download:
                if(Build.VERSION.SDK_INT >=22) {
                    if (ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE}, REQUEST_DOWNLOAD_SKIN);

                    } else {

                        if (CheckInternetConnection.internetEnabled(this)) {
                            UtilsAnalytics.sendEventClickDownload(this, "Skins Items");
                            linkUrl = mSkinObject.getFileUrl();
                            // The file name is everything after the last slash, so a URL ending in
                            // /skins/steve.png gives steve.png. With no slash, lastIndexOf returns
                            // -1 and the whole URL is used.
                            String fileName = linkUrl.substring(linkUrl.lastIndexOf("/") + 1, linkUrl.length());
                            Uri uri = Uri.parse(linkUrl);
                            DownloadManager mgr = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            // Saves straight into the public Downloads directory, not the
                            // SkinEditor folder. The id from enqueue is not kept, so the receiver
                            // only tracks view downloads.
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                            mgr.enqueue(request);
                            Toast.makeText(this, getString(R.string.download_toast) + " " + Environment.getExternalStorageDirectory() + File.separator + "Downloads", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                        }

                    }

                }

                break;
            case R.id.btn_view:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE}, REQUEST_VIEW_SKIN);
                    } else {
                        getSkin();
                    }
                }

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOWNLOAD_SKIN: {
                // One permission is asked, so a grant has exactly one result. A denial, or the
                // empty array from a cancelled request, does nothing.
                if (grantResults.length == 1 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // mSkinObject is non-null here because onClick only requests the permission
                    // after its null check.
                    linkUrl = mSkinObject.getFileUrl();

                    // An empty URL skips the download without any message.
                    if (!linkUrl.isEmpty()) {
                        if (CheckInternetConnection.internetEnabled(this)) {
                            String fileName = linkUrl.substring(linkUrl.lastIndexOf("/") + 1, linkUrl.length());
                            Uri uri = Uri.parse(linkUrl);
                            DownloadManager mgr = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                            mgr.enqueue(request);
                            Toast.makeText(this, getString(R.string.download_toast) + " " + Environment.getExternalStorageDirectory() + File.separator + "Downloads", Toast.LENGTH_SHORT).show();

                            try {
                                MediaStore.Images.Media.insertImage(getContentResolver(), mSkinObject.getTitle(), "test", "test2");
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {

                            Toast.makeText(getApplicationContext(), getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                        }
                    }

                }
                return;
            }
            // The view path goes on to getSkin only when the permission is granted.
            case REQUEST_VIEW_SKIN:
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getSkin();
                }
        }
    }

    /**
     * mCategoryJson is the address of the category's JSON array. The whole list is fetched and
     * scanned for the skin matching mIdSkin.
     */
    private void loadData() {
        AQuery query = new AQuery(this);
        query.ajax(mCategoryJson, JSONArray.class, new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray object, AjaxStatus status) {
                List<ModelSkinCurrentCategory> listSkinObjects = UtilsJsonParser.parserSkinCurrentCategory(object);
                // If several entries share the id, the last one wins. With no match, mSkinObject
                // keeps its earlier value, and without one nothing is shown.
                for (int i = 0; i < listSkinObjects.size(); i++) {
                    if (listSkinObjects.get(i).getId() == mIdSkin) {
                        mSkinObject = listSkinObjects.get(i);
                    }
                }

                if (mSkinObject != null) {
                    skinName.setText(mSkinObject.getTitle());
                    // Picasso decodes in RGB_565, which uses two bytes per pixel and drops alpha.
                    // It shows a solid color until the image arrives.
                    Picasso.get().load(mSkinObject.getImageUrl()).config(Bitmap.Config.RGB_565).placeholder(R.color.color_load_image).into(skinImage);
                }
                // The spinner hides whether or not a skin matched.
                loadDataView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Starts a view: it marks a view as pending, shows the splash, downloads the file into
     * Downloads/SkinEditor and stores the path the receiver will read back.
     */
    private void getSkin() {

        linkUrl = mSkinObject.getFileUrl();


        // A null URL does nothing, so no flag is set and no splash is shown.
        if (linkUrl != null) {

            // Tells the receiver to decode the file that this download produces.
            viewSkinRequested = 1;

            showSplash();


            String fileName = linkUrl.substring(linkUrl.lastIndexOf("/") + 1, linkUrl.length());

            Uri uri = Uri.parse(linkUrl);


            // Must match the destination set below: "SkinEditor" inside the public Downloads
            // directory, since a download may only go into one of the standard public directories.
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    + File.separator + "SkinEditor";


            File folder = new File(path);
            // Creates the SkinEditor folder before the download if it does not exist yet.
            if (!folder.exists()) {
                folder.mkdirs();
            }

            DownloadManager mgr =

                    (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);


            DownloadManager.Request request = new DownloadManager.Request(uri);
            // Allows both Wi-Fi and mobile data. The next line makes the download show in the
            // system Downloads list.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                    | DownloadManager.Request.NETWORK_MOBILE).setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS, "SkinEditor" + File.separator + fileName);
            request.setVisibleInDownloadsUi(true);

            refid = mgr.enqueue(request);
            // Tracking the id keeps the receiver waiting until this download finishes.
            downloadIds.add(refid);


            // For example, "<external>/Download/SkinEditor/steve.png". The receiver rebuilds a file
            // URI from exactly this value.
            SharedPreferencesFile.set(EnumString.IMAGE_PATH, path + File.separator + fileName);


        }

    }

    private void initView() {
        // The title comes from the category name extra, which onCreate reads before calling
        // initView.
        setTitle(mCategoryName);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        loadData();

        skinImage = findViewById(R.id.skin_image);
        skinName = findViewById(R.id.txt_skin_name);
        // Both buttons go to onClick, which tells them apart by view id.
        findViewById(R.id.btn_download).setOnClickListener(this);
        findViewById(R.id.btn_view).setOnClickListener(this);

        // A layout without rectangle_view gives null here, and init300x250 then does nothing.
        init300x250(findViewById(R.id.rectangle_view));
    }

    /**
     * Loads a 300x250 ad and shows the view only after an ad loads. A failure hides it again.
     */
    private void init300x250(final RectangleView rectangleView) {
        if (rectangleView != null) {
            rectangleView.loadAd(BannerUtils.getAdParams300(this));
            rectangleView.setLoadingOnBackground(true);
            rectangleView.setListener(new BannerView.Listener() {
                @Override
                public void onAdLoaded() {
                    rectangleView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdLoadFailed() {
                    rectangleView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Computes the diagonal from the pixel size and physical dpi on each axis, then rounds it. For
     * 1080x1920 pixels at 420 dpi, 2.571 squared is 6.61 and 4.571 squared is 20.90. The square
     * root of 27.51 is about 5.25, so screenInch is 5 and the small layout is used.
     */
    public void getScreenInch() {
        screenInch = 4;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y); // Размер диагонали

        // Rounds up only when the fraction is at least 0.5 and the screen is wider than 500
        // pixels. For example, 6.6 inches at 1080 pixels wide gives 7, while narrower screens
        // always truncate.
        if (screenInches % 1 >= 0.5 && dm.widthPixels > 500) {
            screenInch = (int) screenInches + 1;
        } else {
            screenInch = (int) screenInches;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(onComplete);
    }

    /**
     * Shows the preload overlay and hides it again after two seconds, posted on the calling
     * thread's looper.
     */
    private void showSplash() {
        mPreloadImg.setVisibility(View.VISIBLE);

        final Handler fragmentHandler = new Handler();
        fragmentHandler.postDelayed(new Runnable() {
            public void run() {
                mPreloadImg.setVisibility(View.GONE);
                fragmentHandler.removeCallbacksAndMessages(this);
            }
        }, 2000L);
    }
}
