/* Stand-in for the ad SDK: a plain replacement that lets the app run without the real ad network. */
package com.telveza.ads;

import android.app.Activity;

import com.telveza.ads.ad.AdParameters;

/**
 * A rewarded video: loaded like an interstitial, and shown through a video adapter that reports
 * the reward.
 */
public class Video extends Interstitial {
    Video(SDKManager.AdListener listener, Activity activity, AdParameters parameters) {
        super(listener, activity, parameters);
    }
}
