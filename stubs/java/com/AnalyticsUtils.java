/* Stand-in for the ad SDK: a plain replacement that lets the app run without the real ad network. */
package com;

import android.content.Context;
import android.util.Log;

import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.ad.mediation.AdEvent;

public class AnalyticsUtils {
    public static final String TAG = "AnalyticsUtils";

    public static void forceSendImpression(AdEvent event, AdParameters parameters, Context context) {
        forceSendImpression(event, parameters, context, "banner");
    }

    public static void forceSendImpression(AdEvent event, AdParameters parameters, Context context, String adType) {
        Log.i(TAG, "impression " + adType + " " + event.getAd().getNetwork());
    }
}
