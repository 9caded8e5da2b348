/* Stand-in for the ad SDK: a plain replacement that lets the app run without the real ad network. */
package com.telveza.ads.ad.mediation;

public interface AdLoadCallback {
    void onAdShow(AdEvent event);

    void onAdReceiveFailed(AdEvent event);

    void onAdReady(AdEvent event);

    void onAdReadyFailed(AdEvent event, String message);
}
