/* Stand-in for the ad SDK: a plain replacement that lets the app run without the real ad network. */
package com.telveza.ads.ad.models;

/**
 * One network of the waterfall; the refresh rate is in seconds.
 */
public class Ad {
    private final String network;
    private final int refreshRate;

    public Ad(String network, int refreshRate) {
        this.network = network;
        this.refreshRate = refreshRate;
    }

    public String getNetwork() {
        return network;
    }

    public int getRefreshRate() {
        return refreshRate;
    }
}
