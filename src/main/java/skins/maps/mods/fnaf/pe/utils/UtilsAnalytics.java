/*
 * Builds parameter maps and sends analytics events through the telveza SDK. Conversions are sent
 * only on some launches, and the parameters come from string resources.
 */
package skins.maps.mods.fnaf.pe.utils;

import android.app.Activity;
import android.content.Context;

import com.telveza.ads.ExternalAnalyticsManager;
import com.telveza.ads.SDKManager;
import com.telveza.ads.tracking.ModernTracker;

import java.util.HashMap;
import java.util.Map;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.interfaces.AnalyticsConstants;

public class UtilsAnalytics implements AnalyticsConstants {

    public static void sendEventClickDownload(Context context, String window) {
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("Window", window);
        sendEvent(context, "click_download", eventParams);
    }

    public static void sendConversion(Activity context) {
        // Sends only when the run count is a multiple of 3, such as the 3rd or 6th run; a count of
        // 0 also passes.
        if (SDKManager.getCountRunning(context) % 3 == 0) {
            ModernTracker.sendEvent(context.getApplicationContext(),
                    ModernTracker.TrackEvent.CONVERSION,
                    getAnalyticParam(context));
        }
    }

    public static void sendEvent(Context context, String name, Map<String, String> param) {
        // Forwards only the name and parameters, to the app-metrics-only call.
        ExternalAnalyticsManager.sendOnlyAppMetricsEvent(name, param);
    }

    public static Map<String, String> getWindowOpenMap(String name, String path) {
        Map<String, String> param = new HashMap<>();
        param.put("name", name);
        // Keys are "name" and "path", filled from the arguments as given.
        param.put("path", path);
        return param;
    }

    public static Map<String, String> getAnalyticParam(Context context) {
        Map<String, String> param = new HashMap<>();
        param.put("aff", context.getResources().getString(R.string.aff_id));
        // "pub" and "app" both carry the same user_id resource.
        param.put("pub", context.getResources().getString(R.string.user_id));
        param.put("app", context.getResources().getString(R.string.user_id));
        param.put("market", context.getResources().getString(R.string.market));
        param.put("created_date", context.getResources().getString(R.string.created_date));
        return param;
    }
}
