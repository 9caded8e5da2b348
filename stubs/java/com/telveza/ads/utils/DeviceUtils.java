/* Stand-in for the ad SDK: a plain replacement that lets the app run without the real ad network. */
package com.telveza.ads.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.telveza.ads.ad.AdSize;

/**
 * Ad sizes in pixels, from the display metrics.
 */
public class DeviceUtils {
    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static AdSize getAdSizeBanner(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new AdSize(metrics.widthPixels, Math.round(50 * metrics.density));
    }

    public static AdSize getFullScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new AdSize(metrics.widthPixels, metrics.heightPixels);
    }

    public static AdSize getAdSizeIntestitial(Context context) {
        return getFullScreenSize(context);
    }
}
