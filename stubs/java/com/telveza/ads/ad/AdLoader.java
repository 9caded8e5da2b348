/* Stand-in for the ad SDK: a plain replacement that lets the app run without the real ad network. */
package com.telveza.ads.ad;

import android.content.Context;

import com.telveza.ads.ad.models.Ad;
import com.telveza.ads.ad.models.AdOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out the options' networks in order, skipping those marked failed.
 */
public class AdLoader {
    private final List<Ad> ads;
    private final List<Ad> failed = new ArrayList<>();

    private AdLoader(List<Ad> ads) {
        this.ads = ads;
    }

    public static AdLoader create(AdOptions options, AdParameters parameters, Context context) {
        return new AdLoader(new ArrayList<>(options.getNetworks()));
    }

    public Ad nextAd() {
        for (Ad ad : ads) {
            if (!failed.contains(ad)) {
                return ad;
            }
        }
        return null;
    }

    public void markFailed(Ad ad) {
        failed.add(ad);
    }
}
