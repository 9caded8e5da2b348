/* Stand-in for the ad SDK: a plain replacement that lets the app run without the real ad network. */
package com.telveza.ads.ad.mediation;

import android.content.Context;

import com.telveza.ads.Video;
import com.telveza.ads.VideoAdManager;
import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.ad.mediation.adapters.video.VideoAdapter;
import com.telveza.ads.ad.models.Ad;

public class AdNetworkFactory {
    /**
     * No adapter without an ad; a video adapter for the video callers.
     */
    public static AdNetworkAdapter createAdapter(Context context, Ad ad, AdParameters parameters, AdLoadCallback callback) {
        if (ad == null) {
            return null;
        }
        if (callback instanceof Video || callback instanceof VideoAdManager) {
            return new VideoAdapter(context, ad, parameters, callback);
        }
        return new AdNetworkAdapter(context, ad, parameters, callback);
    }

    /**
     * The stand-in's adapters hold nothing that needs releasing.
     */
    public static void release(AdLoadCallback callback) {
    }
}
