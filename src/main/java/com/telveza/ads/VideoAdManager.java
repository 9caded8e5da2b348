/*
 * Runs a repeating video ad cycle through one app-wide instance. A load first fetches ad options
 * off the calling path. applyOptions then clamps the refresh intervals, stores a battery
 * threshold, takes the next ad from an AdLoader and has a factory-made adapter preload it. The
 * adapter reports back through the AdLoadCallback methods: a ready ad goes to the listener, and a
 * failure marks the ad and starts a new options load until currentNetworkAsked reaches
 * networksCount. Most outcomes end in scheduleRefresh, whose runnable restarts the options load
 * unless the battery is flagged low. init must run before showAd or loadNextAd, and reset clears
 * that state and stops pending refreshes.
 */
package com.telveza.ads;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.view.Display;

import com.AnalyticsUtils;
import com.telveza.ads.ad.AdLoader;
import com.telveza.ads.ad.AdOptionsRequest;
import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.ad.AdParametersBuilder;
import com.telveza.ads.ad.AdSize;
import com.telveza.ads.ad.AdValidator;
import com.telveza.ads.ad.mediation.AdConfig;
import com.telveza.ads.ad.mediation.AdEvent;
import com.telveza.ads.ad.mediation.AdLoadCallback;
import com.telveza.ads.ad.mediation.AdNetworkAdapter;
import com.telveza.ads.ad.mediation.AdNetworkFactory;
import com.telveza.ads.ad.models.Ad;
import com.telveza.ads.ad.models.AdOptions;
import com.telveza.ads.net.NetworkException;
import com.telveza.ads.receivers.PUtils;
import com.telveza.ads.utils.BackgroundTask;
import com.telveza.ads.utils.DeviceUtils;
import com.telveza.ads.utils.Log2;
import com.telveza.ads.utils.TaskExecutor;

public class VideoAdManager implements AdLoadCallback {

    /**
     * Holds the instance created by getInstance; later calls return it whatever context they pass.
     */
    public static VideoAdManager instance = null;

    /**
     * Adapter for the ad being preloaded or shown; it is replaced on each loadAd or requestAd and
     * becomes null when the factory returns none.
     */
    protected AdNetworkAdapter adapter;

    /**
     * Created on the constructing thread's looper; refreshRunnable is posted here, so refreshes
     * run on that thread.
     */
    protected final Handler handler = new Handler();

    protected AdParameters parameters;
    protected AdLoader adLoader;

    private AdStateListener listener;

    private final static String PREFS_NAME = "com.telveza.ads.views.AbstractVideo.PREFERENCES";

    /**
     * Delays in milliseconds used after a shown ad and after a failure; applyOptions overwrites
     * them with server values clamped to the bounds below.
     */
    protected long refreshTime = 60000L;
    protected long refreshTimeOnFailed = 30000L;

    /**
     * Clamp bounds in milliseconds: 10 000 and 300 000.
     */
    protected final static long MIN_REFRESH_TIME = 10 * 1000;
    protected final static long MAX_REFRESH_TIME = 5 * 60 * 1000;
    /**
     * Picks the delay the refresh runnable re-posts with while the battery is low; onAdReadyFailed
     * sets it and onAdShow clears it.
     */
    protected boolean lastLoadFailed = false;

    /**
     * networksCount is the size of the options' network list; currentNetworkAsked counts attempts
     * since the last show or give-up, and failure callbacks stop reloading once it reaches
     * networksCount.
     */
    protected int networksCount = 0;
    protected int currentNetworkAsked = 0;
    protected String adType = "vast";
    protected AdOptions adOptions = null;
    public static String VIDEO_PLAYER_URL = "https://sdk02.example/video-js/video.html";

    private boolean isBatteryLow;
    private Context context;
    /**
     * Pending options load; while it is non-null, startOptionsLoad does not start a second one,
     * and it is cleared when the task completes or fails.
     */
    private OptionsLoadTask loadTask = null;


    /**
     * When the battery is flagged low it only re-posts itself, so no options request is made on
     * that tick.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isBatteryLow()) {
                startOptionsLoad();
            } else {
                scheduleRefresh(lastLoadFailed ? refreshTimeOnFailed : refreshTime);
            }
        }
    };

    private VideoAdManager(Context context) {
        this.context = context;
    }

    /**
     * synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized VideoAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new VideoAdManager(context);
        }
        return instance;
    }

    public void init(Context context, AdParameters adParameters) {
        // The constructor already stores a context, so even the first init goes through reset,
        // which also cancels a pending load and any scheduled refresh.
        if (this.context != null || parameters != null || loadTask != null) {
            reset();
        }

        // Nulls are rejected only after the reset, so a failed call still leaves the manager
        // cleared.
        if (adParameters == null || context == null) {
            throw new NullPointerException("parameters & mContext cannot be null");
        }
        this.context = context;
        parameters = adParameters;
        Display disp = DeviceUtils.getWindowManager(context).getDefaultDisplay();
        Point d = new Point();
        // The ad size is the full display in pixels; getRealSize, on API 17 and up, includes
        // system bars, while getSize on older versions leaves out screen decorations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            disp.getRealSize(d);
        } else {
            disp.getSize(d);
        }
        parameters = new AdParametersBuilder(adParameters).setSize(new AdSize(d.x, d.y)).build();
    }

    /**
     * Clearing parameters and context makes isInitialized false until init runs again; cancelling
     * the task and the runnable stops the refresh cycle.
     */
    public void reset() {
        parameters = null;
        context = null;
        if (loadTask != null) {
            loadTask.cancel();
            loadTask = null;
        }
        AdNetworkFactory.release(this);
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * When init has not run or no adapter exists, the listener gets "wrong init order" instead of
     * an exception; a throw from the adapter is handled as a receive failure, with the adapter
     * passed as the event.
     */
    public void showAd() {
        Log2.log("init0", adapter == null);
        if (!isInitialized() || adapter == null) {
            if (listener != null) {
                listener.onFailed2("wrong init order");
            }
            return;
        }
        try {
            adapter.showAd();
        } catch (Throwable th) {
            onAdReceiveFailed(adapter);
        }
    }

    /**
     * Starts a new options load without the pending-task check that startOptionsLoad does,
     * replacing loadTask; it is ignored when not initialized.
     */
    public void loadNextAd() {
        if (!isInitialized()) {
            return;
        }
        loadTask = new OptionsLoadTask(context, parameters);
        TaskExecutor.getInstance().execute(loadTask);
    }

    /**
     * Preloads the loader's next ad without the battery check and configure call of loadAd; it
     * needs adLoader to be set.
     */
    protected void requestAd() {
        currentNetworkAsked++;
        Ad ad = adLoader.nextAd();
        adapter = AdNetworkFactory.createAdapter(context, ad, parameters, this);
        if (adapter == null) {
            return;
        }
        adapter.preloadAd();
    }

    protected boolean isInitialized() {
        Log2.trace("initO", (context != null) + " " + (parameters != null));
        return context != null && parameters != null;
    }

    @Override
    public void onAdShow(AdEvent event) {
        Log2.log(this.getClass().getName(), "onAdShow");
        // A shown ad resets the attempt count and the failure flag, then schedules the next cycle
        // after the ad's own refresh rate.
        currentNetworkAsked = 0;
        if (listener != null) {
            listener.onShown();
        }
        lastLoadFailed = false;
        scheduleRefresh(getRefreshInterval());
        try {
            // Impression reporting falls back to typical parameters when reset has cleared them;
            // errors here are logged, not propagated.
            AdParameters newParameters = parameters;
            if (newParameters == null && context != null) {
                newParameters = AdParametersBuilder.createTypicalBuilder(context).build();
            }
            AnalyticsUtils.forceSendImpression(event, newParameters, context, adType);

        } catch (Throwable e) {
            Log2.log("Video", e);
        }
    }

    @Override
    public void onAdReceiveFailed(AdEvent event) {
        Log2.log(getClass().getName(), "onAdReceiveFailed");
        // The ad is marked failed only while the manager is initialized and has a loader, so
        // callbacks arriving after reset leave the loader untouched.
        if (adLoader != null && event.getAd() != null &&
                parameters != null && event.getAd() != null && context != null) {
            adLoader.markFailed(event.getAd());
        }
        // Example with 3 networks, counting from 0: the first two failures start new options
        // loads, and the third makes the count 3, so the listener is told, the count goes back to
        // 0 and a retry waits refreshTimeOnFailed.
        currentNetworkAsked++;
        if (networksCount <= currentNetworkAsked) {
            if (listener != null) {
                listener.onFailed2("ad failed to load!");
            }
            scheduleRefresh(refreshTimeOnFailed);
            currentNetworkAsked = 0;
        } else loadNextAd();
    }

    @Override
    public void onAdReady(AdEvent event) {
        Log2.log(this.getClass().getName(),
                "onAdReady" + " - networksCount = " + networksCount + " ; currentNetworkAsked = " + currentNetworkAsked);
        // Only notifies: counters and the refresh schedule stay as they are, and the cycle goes on
        // from onAdShow or a failure.
        if (listener != null) {
            listener.onReady();
        }
    }

    @Override
    public void onAdReadyFailed(AdEvent event, String message) {
        Log2.log(this.getClass().getName(),
                "onAdReadyFailed" + " - networksCount = " + networksCount + " ; currentNetworkAsked = " + currentNetworkAsked);
        // Unlike onAdReceiveFailed, this sets lastLoadFailed, marks the ad without checking
        // initialization, and forwards the adapter's own message to the listener.
        currentNetworkAsked++;
        lastLoadFailed = true;
        if (adLoader != null && event.getAd() != null) {
            adLoader.markFailed(event.getAd());
        }
        if (networksCount <= currentNetworkAsked) {
            if (listener != null) {
                listener.onFailed2(message);
            }
            scheduleRefresh(refreshTimeOnFailed);
            currentNetworkAsked = 0;
        } else loadNextAd();
    }

    public void setListener(AdStateListener listener) {
        this.listener = listener;
    }

    /**
     * Receives ad lifecycle events from the manager; onFailed2 carries a reason text.
     */
    public interface AdStateListener {
        public void onReady();

        public void onFailed2(String message);

        public void onShown();

        void onClosed();
    }

    /**
     * Reads the battery percentage threshold stored by saveThreshold under a key built from the
     * parameters; it falls back to 0 when uninitialized or unset, and with 0 no level counts as
     * low.
     */
    protected int getSavedThreshold() {
        AdParameters parameters = getParameters();
        if (parameters == null) {
            return 0;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getInt("lastThreshold" + parameters.getUniqueKey("video_view"), 0);
    }

    /**
     * Reads the extras of a battery broadcast; if either is missing, the previous flag is kept.
     * Example: level 15 of scale 100 gives 15.0, which is low against a threshold of 20.
     */
    protected void updateBatteryState(Intent intent) {
        if (intent == null) {
            return;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        if (level == -1 || scale == -1) {
            return;
        }

        float batteryPct = level / (float) scale;

        if (batteryPct * 100.0 < getSavedThreshold()) {
            isBatteryLow = true;
        } else isBatteryLow = false;
    }

    protected void registerBatteryReceiver() {
        try {
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Registering a null receiver just returns the current sticky ACTION_BATTERY_CHANGED
            // intent, so the level is read once here, not followed over time.
            Intent batteryStatus = context.registerReceiver(null, ifilter);
            updateBatteryState(batteryStatus);
        } catch (Throwable th) {
            Log2.log("battary", th);
        }
    }

    /**
     * Fetches and validates ad options in the background, then hands them to applyOptions on
     * completion, or schedules a retry on a NetworkException.
     */
    private class OptionsLoadTask extends BackgroundTask {

        private final AdParameters parameters;
        private final Context context;

        @Override
        protected Object doInBackground() throws Throwable {
            return loadOptions();
        }

        @Override
        protected void onCompleted(Object obj) {
            handleOptions((AdOptions) obj);
        }

        /**
         * With null parameters, createDefaultParameters builds defaults and also stores them in
         * the manager.
         */
        OptionsLoadTask(Context context, AdParameters parameters) {
            if (parameters == null) {
                this.parameters = createDefaultParameters();
            } else {
                this.parameters = parameters;
            }
            this.context = context;
        }

        /**
         * Requests options with parameters resized to a banner size. It throws NetworkException(0)
         * when PUtils.isNetwork returns true and NetworkException(Integer.MAX_VALUE) when
         * validation rejects the options, and onFailed reschedules on both.
         */
        protected AdOptions loadOptions() throws Exception {
            AdParametersBuilder builder = new AdParametersBuilder(parameters);
            builder.setSize(DeviceUtils.getAdSizeBanner(context));
            if (PUtils.isNetwork(context)) {
                throw new NetworkException(0);
            }
            AdOptions options = AdOptionsRequest.load(context, builder.build());
            if (!AdValidator.isValid(parameters, options, context)) {
                throw new NetworkException(Integer.MAX_VALUE);
            }
            return options;
        }

        protected void handleOptions(AdOptions options) {
            // Clearing loadTask first lets a later refresh start a new load.
            loadTask = null;
            Log2.log(this.getClass().getSimpleName(), "onCompleted() " + options);
            applyOptions(options);
        }

        @Override
        protected void onFailed(Throwable e) {
            loadTask = null;
            Log2.log(this.getClass().getSimpleName(), "onFailed() " + e.toString());
            // Other failures schedule nothing here.
            if (e instanceof NetworkException) {
                scheduleRefresh(refreshTimeOnFailed);
            }
        }

    }

    /**
     * Returns when a load is already pending; when PUtils.isNetwork returns true, it retries after
     * refreshTimeOnFailed instead of loading.
     */
    private void startOptionsLoad() {
        if (loadTask != null) {
            return;
        }
        if (!PUtils.isNetwork(context)) {
            loadTask = new OptionsLoadTask(context, parameters);
            TaskExecutor.getInstance().execute(loadTask);
        } else {
            scheduleRefresh(refreshTimeOnFailed);
        }
    }

    public long getRefreshInterval() {
        // The ad's refresh rate is taken as seconds. Example: rate 30 gives 30 000 ms, while rate
        // 3 gives 3000, which is below 5000 and is replaced by refreshTime. It needs a non-null
        // adapter.
        long refreshInterval = adapter.getAd().getRefreshRate() * 1000;
        if (refreshInterval < 5000) {
            Log2.log("Ad", "refreshRate < 5. Check it!");
            refreshInterval = refreshTime;
        }
        return refreshInterval;
    }

    /**
     * Stores the threshold under the same parameter-based key that getSavedThreshold reads, and
     * does nothing while parameters are null.
     */
    protected void saveThreshold(int threshold) {
        AdParameters parameters = getParameters();
        if (parameters == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        preferences.edit()
                .putInt("lastThreshold" + parameters.getUniqueKey("video_view"), threshold).apply();
    }


    public AdParameters getParameters() {
        return parameters;
    }

    public void scheduleRefresh(long delay) {
        // Removing first keeps at most one refresh pending, so the latest delay wins.
        handler.removeCallbacks(refreshRunnable);

        handler.postDelayed(refreshRunnable, delay);
    }

    private boolean isBatteryLow() {
        return isBatteryLow;
    }

    private void applyOptions(AdOptions adOptions) {
        // Inactive options are stored and nothing more happens, so no load or refresh is scheduled
        // from here.
        this.adOptions = adOptions;
        if (!adOptions.isActive()) {
            return;
        }
        // Example: a server value of 5000 ms is raised to 10 000, 600 000 is lowered to 300 000,
        // and 45 000 is kept.
        refreshTime = Math.max(MIN_REFRESH_TIME, (long) adOptions.getRefreshTime());
        refreshTime = Math.min(MAX_REFRESH_TIME, refreshTime);
        refreshTimeOnFailed = Math.max(MIN_REFRESH_TIME, (long) adOptions.getRefreshTimeOnFailed());
        refreshTimeOnFailed = Math.min(MAX_REFRESH_TIME, refreshTimeOnFailed);
        Log2.log(this.getClass().getSimpleName(), "refreshTime = " + refreshTime + "; refreshTimeOnFailed = " + refreshTimeOnFailed);
        saveThreshold(adOptions.getBatteryThreshold());
        // The loader is created once and reused across refreshes. The show-all logic gets a new one
        // each time, so every network is asked again.
        if (adOptions.getShowLogic() == AdOptions.ShowLogic.ALL || adLoader == null) {
            adLoader = AdLoader.create(adOptions, parameters, context);
        }
        Ad ad = adLoader.nextAd();
        // Updates isBatteryLow from the current level and the threshold just saved, before loadAd
        // checks it.
        registerBatteryReceiver();
        // Bounds the retries in the failure callbacks; a null ad from the loader leads to a
        // delayed retry instead of a load.
        networksCount = adOptions.getNetworks().size();
        if (ad == null) {
            scheduleRefresh(refreshTimeOnFailed);
        } else {
            loadAd(ad);
        }

    }

    private void loadAd(Ad ad) {

        // Any throw here, including one from com.SdkGuard.check or the adapter, becomes a delayed
        // retry.
        try {
            com.SdkGuard.check();

            if (isBatteryLow()) {
                Log2.log(this.getClass().getSimpleName(), "doAdLoad() battery is low, scheduling");
                try {
                    scheduleRefresh(refreshTimeOnFailed);
                } catch (Exception e) {
                    Log2.log(this.getClass().getSimpleName(), e);
                }
                return;
            }

            adapter = AdNetworkFactory.createAdapter(context, ad, parameters, this);
            // A null adapter returns without scheduling a refresh.
            if (adapter == null) {
                return;
            }
            adapter.configure(context, new AdConfig(ad, parameters), this);
            Log2.log(this.getClass().getName(), "adapter - " + adapter.toString());
            adapter.preloadAd();
        } catch (Throwable th) {
            scheduleRefresh(refreshTimeOnFailed);
            Log2.log("video_view", th);
        }
    }

    /**
     * Looks up a string resource named "market" and keeps "default" when it is absent. It builds
     * typical parameters only if the manager has none, and stores the result in the manager's
     * parameters, so the task and the manager share it.
     */
    private AdParameters createDefaultParameters() {
        String market = "default";
        try {
            market = context.getResources().getString(context.getResources().getIdentifier(
                    "market",
                    "string",
                    context.getPackageName()));
        } catch (Exception ignore) {
            Log2.log("SDKManager", "market string is not found");
        }
        if (parameters == null) {
            parameters = AdParametersBuilder
                    .createTypicalBuilder(context, "vf_game")
                    .setMarket(market).build();
        }
        return parameters;
    }


}
