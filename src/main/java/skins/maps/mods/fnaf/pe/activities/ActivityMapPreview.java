/*
 * Shows a map's details. It reads the JSON address, title and size from the intent extras, fetches
 * the JSON with AQuery, parses it into a ModelMapDetail and hands that to a ViewPager adapter. A
 * spinner shows until the data arrives. A failed parse shows an error toast and closes the screen,
 * and screen-open analytics are sent on create and on each start.
 */
package skins.maps.mods.fnaf.pe.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.adapters.AdapterMapViewPager;
import skins.maps.mods.fnaf.pe.interfaces.Constants;
import skins.maps.mods.fnaf.pe.model.ModelMapDetail;
import skins.maps.mods.fnaf.pe.utils.UtilsAnalytics;
import skins.maps.mods.fnaf.pe.utils.UtilsJsonParser;

public class ActivityMapPreview extends BaseActivity {

    //UI
    private ViewPager viewPager;
    private LinearLayout viewPagerLayout;
    private ProgressBar loadDataView;
    private TabLayout tabLayout;

    private String name;
    /**
     * The size comes from the intent rather than the JSON, and it is copied onto the parsed detail
     * before display.
     */
    private String mMapSize;
    private int screenInch;
    private String urlTmpJson;

    /**
     * Stays false until the first onStart, so only that start reports the intent's path. Later
     * starts report the instruction label instead.
     */
    private boolean isSendEvent = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            urlTmpJson = bundle.getString(Constants.TAG_TMP_JSON);
            name = bundle.getString(Constants.TAG_NAME);
            mMapSize = bundle.getString(Constants.TAG_SIZE);
        } else {
            onBackPressed();
        }

        initView();

        UtilsAnalytics.sendEvent(this, "window.open", UtilsAnalytics.getWindowOpenMap("Maps Description", getIntent().getStringExtra("path")));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isSendEvent) {
            UtilsAnalytics.sendEvent(this, "window.open", UtilsAnalytics.getWindowOpenMap("Maps Description", getIntent().getStringExtra("path")));
            isSendEvent = true;
        } else {
            UtilsAnalytics.sendEvent(this, "window.open", UtilsAnalytics.getWindowOpenMap("Maps Description", "Maps Instruction"));
        }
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

    /**
     * The parser's result for the fetched object decides whether drawingData shows the pager or
     * leaves the screen.
     */
    private void loadData() {
        AQuery query = new AQuery(this);
        query.ajax(urlTmpJson, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                ModelMapDetail mapDetail = UtilsJsonParser.parserJsonMapDetail(object);
                drawingData(mapDetail);
            }
        });
    }

    private void drawingData(ModelMapDetail mapDetail) {
        // A null detail shows the network error toast and closes the screen.
        if (mapDetail != null) {
            mapDetail.setSize(mMapSize);
            loadDataView.setVisibility(View.GONE);
            viewPagerLayout.setVisibility(View.VISIBLE);
            viewPager.setAdapter(new AdapterMapViewPager(this, getSupportFragmentManager(), mapDetail, name));
            // Keeps up to two pages on each side alive, so swiping back and forth does not rebuild
            // them. The pager then opens on index 1, the second page.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setCurrentItem(1);

        } else {
            Toast.makeText(this, getString(R.string.internet_error), Toast.LENGTH_LONG).show();
            onBackPressed();
        }
    }

    private void initView() {
        // The title comes from the name extra, so this must run after onCreate has read the
        // extras.
        setTitle(name);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        viewPager = findViewById(R.id.view_pager);
        loadDataView = findViewById(R.id.loading_data);
        // The spinner stays visible and the pager hidden until drawingData swaps them.
        loadDataView.setVisibility(View.VISIBLE);
        viewPagerLayout = findViewById(R.id.view_pager_layout);
        viewPagerLayout.setVisibility(View.GONE);

        // Loading starts only after the views above are found, because drawingData uses them.
        loadData();
    }
}
