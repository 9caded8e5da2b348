/* Stand-in for the ad SDK: a plain replacement that lets the app run without the real ad network. */
package com.telveza.ads.ad.models;

import java.util.List;

/**
 * The ad server's answer. Times are in milliseconds, the battery threshold in percent.
 */
public class AdOptions {
    public enum ShowLogic {
        ALL, WATERFALL
    }

    private final boolean active;
    private final List<Ad> networks;
    private final long reloadDelay;
    private final long refreshTime;
    private final long refreshTimeOnFailed;
    private final int batteryThreshold;

    public AdOptions(boolean active, List<Ad> networks, long reloadDelay, long refreshTime,
                     long refreshTimeOnFailed, int batteryThreshold) {
        this.active = active;
        this.networks = networks;
        this.reloadDelay = reloadDelay;
        this.refreshTime = refreshTime;
        this.refreshTimeOnFailed = refreshTimeOnFailed;
        this.batteryThreshold = batteryThreshold;
    }

    public boolean isActive() {
        return active;
    }

    public List<Ad> getNetworks() {
        return networks;
    }

    public long getReloadDelay() {
        return reloadDelay;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public long getRefreshTimeOnFailed() {
        return refreshTimeOnFailed;
    }

    public int getBatteryThreshold() {
        return batteryThreshold;
    }

    public ShowLogic getShowLogic() {
        return ShowLogic.WATERFALL;
    }
}
