/* Stand-in for the ad SDK: a plain replacement that lets the app run without the real ad network. */
package com.telveza.ads.ad;

import android.content.Context;

import com.telveza.ads.ad.models.Ad;
import com.telveza.ads.ad.models.AdOptions;

import java.util.Collections;

/**
 * The stand-in ad server: it answers active options that name one network.
 */
public class AdOptionsRequest {
    public static AdOptions answer = new AdOptions(true,
            Collections.singletonList(new Ad("standin", 30)), 0, 60000, 30000, 0);

    public static AdOptions load(Context context, AdParameters parameters) {
        return answer;
    }
}
