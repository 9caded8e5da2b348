/* Stand-in for the ad SDK: a plain replacement that lets the app run without the real ad network. */
package com.telveza.ads.ad;

/**
 * What an ad request says about the app and its placement. Built by AdParametersBuilder.
 */
public class AdParameters {
    String appKey;
    String affId;
    String placementKey;
    String publisherId;
    String market;
    boolean scaleToFit;
    AdSize size;

    public String getUniqueKey(String prefix) {
        return prefix + "_" + placementKey + "_" + appKey;
    }
}
