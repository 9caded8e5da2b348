/* Stand-in for the ad SDK: a plain replacement that lets the app run without the real ad network. */
package com.telveza.ads.ad;

import android.content.Context;

import com.telveza.ads.ad.models.AdOptions;

public class AdValidator {
    public static boolean isValid(AdParameters parameters, AdOptions options, Context context) {
        return parameters != null && options != null && options.getNetworks() != null;
    }
}
