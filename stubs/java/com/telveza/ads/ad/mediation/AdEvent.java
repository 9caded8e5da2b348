/* Stand-in for the ad SDK: a plain replacement that lets the app run without the real ad network. */
package com.telveza.ads.ad.mediation;

import com.telveza.ads.ad.models.Ad;

/**
 * What a network adapter reports about: the ad it loads.
 */
public interface AdEvent {
    Ad getAd();
}
