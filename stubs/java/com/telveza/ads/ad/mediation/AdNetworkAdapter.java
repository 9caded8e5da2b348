/* Stand-in for the ad SDK: a plain replacement that lets the app run without the real ad network. */
package com.telveza.ads.ad.mediation;

import android.content.Context;

import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.ad.models.Ad;

/**
 * One network's ad. The stand-in network has its ad at once: preloading reports ready, and
 * showing a ready ad reports it shown.
 */
public class AdNetworkAdapter implements AdEvent {
    protected Context context;
    protected Ad ad;
    protected AdParameters parameters;
    protected AdLoadCallback callback;
    private boolean ready;

    public AdNetworkAdapter(Context context, Ad ad, AdParameters parameters, AdLoadCallback callback) {
        configure(context, new AdConfig(ad, parameters), callback);
    }

    public void configure(Context context, AdConfig config, AdLoadCallback callback) {
        this.context = context;
        this.ad = config.ad;
        this.parameters = config.parameters;
        this.callback = callback;
    }

    public void preloadAd() {
        ready = true;
        callback.onAdReady(this);
    }

    public void showAd() {
        if (!ready) {
            callback.onAdReadyFailed(this, "ad is not ready");
            return;
        }
        ready = false;
        onShown();
    }

    protected void onShown() {
        callback.onAdShow(this);
    }

    @Override
    public Ad getAd() {
        return ad;
    }
}
