/* Stand-in for the ad SDK: a plain replacement that lets the app run without the real ad network. */
package com.telveza.ads;

import android.util.Log;

import java.util.Map;

/**
 * Writes each analytics event to android.util.Log under the tag AppMetrics.
 */
public class ExternalAnalyticsManager {
    public static final String TAG = "AppMetrics";

    public static void sendOnlyAppMetricsEvent(String name, String jsonParams) {
        Log.i(TAG, name + " " + jsonParams);
    }

    public static void sendOnlyAppMetricsEvent(String name, Map<String, String> params) {
        Log.i(TAG, name + " " + params);
    }
}
