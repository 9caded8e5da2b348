/* Stand-in for the ad SDK: a plain replacement that lets the app run without the real ad network. */
package com.telveza.ads.ad.mediation;

import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.ad.models.Ad;

public class AdConfig {
    final Ad ad;
    final AdParameters parameters;

    public AdConfig(Ad ad, AdParameters parameters) {
        this.ad = ad;
        this.parameters = parameters;
    }
}
