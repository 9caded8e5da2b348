/*
 * Manages one interstitial ad and one rewarded video ad through static flags shared by the whole
 * app. The load callbacks of the interstitial set the flag that showFullScreenAd checks. initVideo
 * creates the video ad on its first call and asks for a preload on later calls. showVideo polls on
 * a Handler until the ad is preloaded, then shows it. destroyVideo resets the flags so the next
 * initVideo builds a new ad.
 */
package skins.maps.mods.fnaf.pe.utils;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.telveza.ads.ExternalAnalyticsManager;
import com.telveza.ads.Interstitial;
import com.telveza.ads.SDKManager;
import com.telveza.ads.Video;
import com.telveza.ads.ad.mediation.AdControl;

public class AdvertisingUtils {

    /**
     * Starts true, so showVideo does nothing before initVideo has run.
     */
    public static boolean isVideoDestroyed = true;
    public static boolean isVideoCreated;
    public static boolean isVideoPreload;
    public static boolean isVideoFinished;
    public static boolean isVideoFailed;
    public static boolean isLoadFullScreen;
    public static boolean isLoadFullScreenFail;

    private static Interstitial interstitial;
    public static Video videoAd;

    public static void initFullScreen(Activity activity) {
        interstitial = SDKManager.createInterstitialAd(activity, new SDKManager.AdListener() {
            @Override
            public void onAdLoaded(AdControl adControl) {
                isLoadFullScreen = true;
            }

            @Override
            public void onAdFailedToLoad(String s, AdControl adControl) {
                isLoadFullScreen = false;
                isLoadFullScreenFail=true;
            }
        });
    }

    /**
     * Returns whether show was called, so callers can fall back when the ad has not loaded yet.
     */
    public static boolean showFullScreenAd() {
        boolean canShow = isLoadFullScreen && interstitial != null;
        if (canShow) {
            interstitial.showAd();
        }
        return canShow;
    }

    public static void initVideo(Activity activity) {
        isVideoDestroyed = false;
        if (!isVideoCreated) {
            videoAd = SDKManager.createVideoAd(activity, new SDKManager.AdListener() {
                @Override
                public void onAdLoaded(AdControl adControl) {
                    isVideoPreload = true;
                    isVideoFailed = false;
                }

                @Override
                public void onAdFailedToLoad(String s, AdControl adControl) {
                    isVideoFailed = true;
                }

                @Override
                public void onGetReward(AdControl adControl, boolean b) {
                    Log.w("IControl", "you get reward!");
                    isVideoFinished = true;
                }
            });
            // Set right after creation rather than on load, so a second initVideo before loading
            // finishes calls preloadAd instead of creating another ad.
            isVideoCreated = true;
        } else {
            if (!isVideoPreload) {
                videoAd.preloadAd();
            }
        }
    }

    /**
     * Resets only flags: videoAd and isVideoFinished keep their values, and a pending showVideo
     * check stops at its next run.
     */
    public static void destroyVideo() {
        isVideoDestroyed = true;
        isVideoCreated = false;
        isVideoPreload = false;
        isVideoFailed = false;
    }

    public static void showVideo(Activity activity) {
        // new Handler() binds to the calling thread's Looper, so showVideo must be called from a
        // thread that has one, such as the main thread.
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isVideoDestroyed)
                    return;
                if (!isVideoFailed) {
                    if (isVideoPreload) {
                        ExternalAnalyticsManager.sendOnlyAppMetricsEvent("ad.impression.vast",
                                "{\"placement\" : \"coins_appwall\"}");
                        videoAd.showAd();
                        // Removes any queued repeat of this check so the ad is shown once.
                        handler.removeCallbacksAndMessages(null);
                    } else if (isVideoCreated) {
                        // Checks again every 500 ms until the ad preloads or fails. It stops
                        // quietly once destroyVideo clears isVideoCreated or sets isVideoDestroyed.
                        handler.postDelayed(this, 500);
                    }
                } else {
                    handler.removeCallbacksAndMessages(null);
                }
            }
        });

    }
}
