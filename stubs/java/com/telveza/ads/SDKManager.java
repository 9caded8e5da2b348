/* Stand-in for the ad SDK: a plain replacement that lets the app run without the real ad network. */
package com.telveza.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.ad.AdParametersBuilder;
import com.telveza.ads.ad.AdSize;
import com.telveza.ads.ad.mediation.AdControl;
import com.telveza.ads.appwall.utils.AppwallRewardListener;
import com.telveza.ads.utils.Log2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Placements, ad creation and the offer wall. The stand-in's offer wall has no offers and grants
 * nothing.
 */
public class SDKManager {
    private static final String PREFS_NAME = "com.telveza.ads.SDKManager";
    private static final String COUNT_RUNNING = "count_running";
    private static final Map<String, AdSize> placements = new HashMap<>();
    private static final List<AppwallRewardListener> rewardListeners = new ArrayList<>();

    public static class AdParams {
        final String placementKey;
        final AdSize size;

        public AdParams(String placementKey, boolean isHidden, AdSize size) {
            this.placementKey = placementKey;
            this.size = size;
        }
    }

    public interface AdListener {
        void onAdLoaded(AdControl adControl);

        void onAdFailedToLoad(String message, AdControl adControl);

        default void onGetReward(AdControl adControl, boolean isSuccess) {
        }
    }

    /**
     * Registers the placements, then runs onRegistered when one is given.
     */
    public static void addAdsType(List<AdParams> adParams, Runnable onRegistered) {
        for (AdParams params : adParams) {
            placements.put(params.placementKey, params.size);
        }
        if (onRegistered != null) {
            onRegistered.run();
        }
    }

    public static int getCountRunning(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(COUNT_RUNNING, 0);
    }

    public static Interstitial createInterstitialAd(Activity activity, AdListener listener) {
        Interstitial interstitial = new Interstitial(listener, activity, parameters(activity, "ir_game"));
        interstitial.preloadAd();
        return interstitial;
    }

    public static Video createVideoAd(Activity activity, AdListener listener) {
        Video video = new Video(listener, activity, parameters(activity, "vr_game"));
        video.preloadAd();
        return video;
    }

    private static AdParameters parameters(Context context, String placementKey) {
        return AdParametersBuilder.createTypicalBuilder(context, placementKey)
                .setSize(placements.get(placementKey)).build();
    }

    /**
     * The app loads the offer wall's config once a run, so this counts the runs.
     */
    public static void loadAppwallConfig(Activity activity, boolean incent) {
        SharedPreferences preferences = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        preferences.edit().putInt(COUNT_RUNNING, preferences.getInt(COUNT_RUNNING, 0) + 1).apply();
        Log2.d("SDKManager", "offer wall: no offers");
    }

    public static void showIncentAppWall(Context context, boolean isTest, String title, boolean showClose,
                                         String currency, int rate) {
        new AlertDialog.Builder(context).setTitle(title).setMessage("No offers")
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void addRewardListener(AppwallRewardListener listener) {
        rewardListeners.add(listener);
    }

    public static void removeRewardListener(AppwallRewardListener listener) {
        rewardListeners.remove(listener);
    }
}
