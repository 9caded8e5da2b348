/* Stand-in for the ad SDK: a plain replacement that lets the app run without the real ad network. */
package com.telveza.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.ad.mediation.AdControl;
import com.telveza.ads.ad.mediation.AdNetworkAdapter;
import com.telveza.ads.ad.mediation.AdNetworkFactory;
import com.telveza.ads.ad.models.Ad;

/**
 * A full-screen ad loaded through AdControl's waterfall.
 */
public class Interstitial extends AdControl {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean locked;

    Interstitial(SDKManager.AdListener listener, Activity activity, AdParameters parameters) {
        super(listener, activity);
        adParameters = parameters;
    }

    @Override
    protected boolean isLocked() {
        return locked;
    }

    @Override
    protected AdNetworkAdapter getAdapter(Context context, Ad ad, AdParameters adParameters, AdControl adControl) {
        return AdNetworkFactory.createAdapter(context, ad, adParameters, adControl);
    }

    @Override
    protected void unlockReload(long millis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                locked = false;
            }
        }, millis);
    }

    @Override
    protected void lock() {
        locked = true;
    }
}
