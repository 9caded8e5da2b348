/*
 * Hosts the main tabbed screen. It registers the app's ad placements with the ad SDK, shows the
 * stored coin balance, loads banner, full-screen and video ads, and fetches cross-promotion JSON.
 * The list of pages arrives in the launching intent. The ViewPager adapter is built only inside
 * the loadCrossPromo callback, after the parsed link list has been stored, so every skin page
 * fragment receives those links. Static fields such as current, fragmentNumber, adapter,
 * coinsCount and the analytics map hold state that other code can read. App-wall installs reach
 * rewardListener, which updates the stored coins and the counter on screen; the listener is
 * removed in onDestroy.
 */
package skins.maps.mods.fnaf.pe.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lornerix.materialdrawer.Drawer;
import com.telveza.ads.SDKManager;
import com.telveza.ads.ad.AdParametersBuilder;
import com.telveza.ads.ad.AdSize;
import com.telveza.ads.appwall.utils.AppwallRewardListener;
import com.telveza.ads.utils.DeviceUtils;
import com.telveza.ads.views.BannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.adapters.CustomViewPager;
import skins.maps.mods.fnaf.pe.fragments.FirstFragment;
import skins.maps.mods.fnaf.pe.fragments.SecondFragment;
import skins.maps.mods.fnaf.pe.model.CrossPromoOfferModel;
import skins.maps.mods.fnaf.pe.model.PagesModel;
import skins.maps.mods.fnaf.pe.utils.AdvertisingUtils;
import skins.maps.mods.fnaf.pe.utils.BannerUtils;
import skins.maps.mods.fnaf.pe.utils.Constants;
import skins.maps.mods.fnaf.pe.utils.CreateLinkUtils;
import skins.maps.mods.fnaf.pe.utils.JsonParser;
import skins.maps.mods.fnaf.pe.utils.Native;
import skins.maps.mods.fnaf.pe.utils.SharedPreferencesFile;

public class MainActivity extends BaseActivity implements Constants {

    private static final int ACTIVITY_B_REQUEST = 100;
    private static final int ACTIVITY_C_REQUEST = 200;
    public static TabFragmentPagerAdapter adapter;
    /**
     * One-based number of the page last scrolled to or selected: page index 0 is stored as 1.
     */
    public static int fragmentNumber;
    private static HashMap<String, String> analyticsParams;
    /**
     * The coin balance view, public and static so that code outside this instance can reach it.
     * rewardListener rewrites it after each payout.
     */
    public static TextView coinsCount;
    /**
     * Name of the current page, which LessonsActivity reads as its title.
     */
    public static String current;
    public FrameLayout frameLayout;
    CustomViewPager viewPager;
    private Drawer result = null;
    private JSONObject jsonObject = new JSONObject();
    /**
     * Cross-promo links parsed in loadCrossPromo and passed into every FirstFragment the adapter
     * creates.
     */
    private List<CrossPromoOfferModel> mAppLinksList;
    private String language;
    private List<PagesModel> pagesModelList;
    /**
     * Holds the fragment most recently built by the adapter; each getItem call overwrites it.
     */
    private Fragment fragment = null;
    private CustomViewPager pager;
    private String appName;
    private LinearLayout bannerLayout;
    private BannerView bannerView;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Each placement name is paired with its ad size. The whole list is registered with the
        // SDK before any banner or full-screen ad below is loaded.
        List<SDKManager.AdParams> adParams = new ArrayList<SDKManager.AdParams>();
        adParams.add(new SDKManager.AdParams("r_game", false, DeviceUtils.getAdSizeBanner(MainActivity.this)));
        adParams.add(new SDKManager.AdParams("vr_game", false, DeviceUtils.getFullScreenSize(MainActivity.this)));
        adParams.add(new SDKManager.AdParams("ir_game", false, DeviceUtils.getAdSizeIntestitial(MainActivity.this)));
        adParams.add(new SDKManager.AdParams("or_game", false, AdSize.DEFAULT));
        adParams.add(new SDKManager.AdParams("pr_game", false, AdSize.DEFAULT));
        adParams.add(new SDKManager.AdParams("rr_game", false, AdSize.RECTANGLE_300x250));

        SDKManager.addAdsType(adParams, null);
        // Preferences are set up before getCoinsCount reads the stored balance a few lines later.
        SharedPreferencesFile.initSharedPreferences(this);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AdvertisingUtils.initVideo(this);
        coinsCount = findViewById(R.id.coins_count);
        coinsCount.setText(String.valueOf(SharedPreferencesFile.getCoinsCount()));
        language = Locale.getDefault().getLanguage();
        viewPager = findViewById(R.id.pager);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        Native.setActivity(this);
        Native.refresh();
        AQuery aQuery = new AQuery(this);
        aQuery.ajax(getString(R.string.cross_promo_url), JSONObject.class, new AjaxCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                // The cross-promo JSON is kept only when the request returns a body. On a null
                // result, jsonObject stays the empty object it was given as a field.
                if (json != null) {
                    jsonObject = json;
                    // The cross-promotion screen reads the JSON from its static field.
                    new CrossreferActivity(jsonObject);
                }
            }
        });
        frameLayout = findViewById(R.id.drawer_container);
        setSupportActionBar(toolbar);
        setParams();
        Bundle extras = getIntent().getExtras();
        SDKManager.loadAppwallConfig(this, true);
        findViewById(R.id.layout_coins).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the coin counter opens the incentivised app wall. Installs made there
                // are paid out through rewardListener.
                SDKManager.showIncentAppWall(MainActivity.this, false, "Get free coins", false, "COIN", 1);

            }
        });

        // The page list and app name come from the launching intent. Without extras, both stay
        // null.
        if (extras != null) {
            pagesModelList = (List<PagesModel>) extras.getSerializable(PAGES_LIST);
            appName = extras.getString(APP_NAME);
        }

        sendConversion();
        AdParametersBuilder builder = AdParametersBuilder.createTypicalBuilder(this);
        bannerView = findViewById(R.id.banner_view);
        // A banner is requested here with the SDK's typical parameters. initBanner then requests
        // another one with BannerUtils parameters and attaches the listener.
        bannerView.loadAd(builder.build());
        bannerLayout = findViewById(R.id.banner_layout);

        // The pager is built in this request's callback, so the tabs appear only once that
        // callback has run.
        loadCrossPromo("", this);
        initBanner();
        // rewardListener is set by its field initializer before onCreate runs. Registering it here
        // is paired with removing it in onDestroy.
        if (rewardListener != null) {
            SDKManager.addRewardListener(rewardListener);
        }
    }

    /**
     * Called by the SDK when an offer is installed. The work is posted to the UI thread because it
     * shows a Toast and changes a view.
     */
    public AppwallRewardListener rewardListener = new AppwallRewardListener() {
        @Override
        public void onInstallOffer(final int rewardValue) {
            runOnUiThread(new Runnable() {
                @SuppressLint("StringFormatMatches")
                @Override
                public void run() {
                    String coins = String.format(getString(R.string.added_coins), rewardValue);
                    Toast.makeText(getApplicationContext(), coins, Toast.LENGTH_SHORT).show();
                    // The reward is added to the stored balance, and the view is then reread from
                    // storage: a balance of 20 and a reward of 5 give 25.
                    SharedPreferencesFile.setCoinsCount(SharedPreferencesFile.getCoinsCount() + rewardValue);
                    coinsCount.setText(String.valueOf(SharedPreferencesFile.getCoinsCount()));
                }
            });
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The two menu items open the cross-promotion screen and the instruction screen; any other
        // item goes to the superclass.
        if (item.getItemId() == R.id.action_more_apps) {
            startActivity(new Intent(this, CrossreferActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.action_instruction) {
            startActivity(new Intent(this, InstructionActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returns null until setParams has run in onCreate.
     */
    public static HashMap<String, String> getAnalyticsParams() {
        return analyticsParams;
    }

    /**
     * Replaces the static map on each call and fills it from string resources.
     */
    public void setParams() {
        analyticsParams = new HashMap<>();
        analyticsParams.put("aff", getString(R.string.aff_id));
        analyticsParams.put("pub", getString(R.string.user_id));
        analyticsParams.put("app", getString(R.string.app_key));
        analyticsParams.put("market", getString(R.string.market));
        analyticsParams.put("created_date", getString(R.string.created_date));
    }

    private void loadCrossPromo(String rest, final Context context) {
        AQuery aQuery = new AQuery(MainActivity.this);
        aQuery.ajax(rest, JSONObject.class, new AjaxCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                // The parsed list is stored before createAdapter, so getItem can pass it to
                // FirstFragment.
                mAppLinksList = JsonParser.parseLinkModel(json, context);
                createAdapter();
            }
        });
    }

    private void createAdapter() {
        // Each call builds a new adapter and adds one more page listener to the pager.
        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        pager = findViewById(R.id.pager);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Both scrolling and selecting keep fragmentNumber one-based and current set to
                // that page's name.
                fragmentNumber = i + 1;
                current = adapter.getTitlePage(i);
                // The banner is hidden only on the fourth page (index 3) while that page is
                // locked. Every other page, and the fourth page once unlocked, shows the banner.
                // The background colour is set the same way in both branches.
                if (i != 3 || SharedPreferencesFile.isFourthFragmentUnlocked()) {
                    bannerLayout.setBackgroundColor(getResources().getColor(R.color.color_background));
                    bannerView.setVisibility(View.VISIBLE);
                } else {
                    bannerLayout.setBackgroundColor(getResources().getColor(R.color.color_background));
                    bannerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int i) {
                fragmentNumber = i + 1;
                current = adapter.getTitlePage(i);
                if (i != 3 || SharedPreferencesFile.isFourthFragmentUnlocked()) {
                    bannerLayout.setBackgroundColor(getResources().getColor(R.color.color_background));
                    bannerView.setVisibility(View.VISIBLE);
                } else {
                    bannerView.setVisibility(View.GONE);
                    bannerLayout.setBackgroundColor(getResources().getColor(R.color.color_background));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public class TabFragmentPagerAdapter extends FragmentPagerAdapter {


        TabFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Pages with a non-empty skin list get the skin fragment along with the cross-promo
            // links. Pages with no skins get the drawing list fragment, so a page with 0 skins
            // becomes a SecondFragment of its drawing models.
            if (pagesModelList.get(i).getSkinModelList().size() > 0) {
                fragment = FirstFragment.newInstance(pagesModelList.get(i).getSkinModelList(), mAppLinksList);
            } else {
                fragment = SecondFragment.newInstance(pagesModelList.get(i).getDrawingModelsList());
            }
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTitlePage(position);

        }

        /**
         * The page's name; the page change listener keeps the current one in the static current.
         */
        public String getTitlePage(int position) {
            // Page names come straight from the intent's page list, by position.
            return pagesModelList.get(position).getPageName();
        }

        @Override
        public int getCount() {
            // One tab is created for each entry in the page list.
            return pagesModelList.size();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The created-link map is set up on each start and cleared in onDestroy. Preferences are
        // also initialised again here, not only in onCreate.
        CreateLinkUtils.initMapCreatedLink();
        SharedPreferencesFile.initSharedPreferences(this);
    }

    @Override
    public void onDestroy() {

        bannerDestroy();
        // Removes the listener that was added in onCreate.
        SDKManager.removeRewardListener(rewardListener);
        CreateLinkUtils.clearArrayCreatedLink();
        super.onDestroy();
    }


    private void initBanner() {
        if (bannerView != null) {
            bannerView.loadAd(BannerUtils.getAdParams(this));

            bannerView.setLoadingOnBackground(true);
            bannerView.setListener(new BannerView.Listener() {
                @Override
                public void onAdLoaded() {
                    // Here a load result shows or hides the whole banner layout together with the
                    // banner view.
                    bannerLayout.setVisibility(View.VISIBLE);
                    bannerView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdLoadFailed() {
                    bannerLayout.setVisibility(View.GONE);
                    bannerView.setVisibility(View.GONE);
                }
            });
        }
    }

    private void bannerDestroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    private void sendConversion() {
        // Asks for a full-screen ad to be shown, then initialises full-screen ads.
        AdvertisingUtils.showFullScreenAd();
        AdvertisingUtils.initFullScreen(this);
    }
}
