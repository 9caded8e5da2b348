/* Stand-in for the ad SDK: a plain replacement that lets the app run without the real ad network. */
package com.telveza.ads.ad.mediation.adapters.video;

import android.content.Context;

import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.ad.mediation.AdControl;
import com.telveza.ads.ad.mediation.AdLoadCallback;
import com.telveza.ads.ad.mediation.AdNetworkAdapter;
import com.telveza.ads.ad.models.Ad;

/**
 * A video plays to its end once shown, so its reward follows the show.
 */
public class VideoAdapter extends AdNetworkAdapter {
    public VideoAdapter(Context context, Ad ad, AdParameters parameters, AdLoadCallback callback) {
        super(context, ad, parameters, callback);
    }

    @Override
    protected void onShown() {
        super.onShown();
        if (callback instanceof AdControl) {
            ((AdControl) callback).notifyReward(true);
        }
    }
}
