/* Stand-in for the ad SDK: a plain replacement that lets the app run without the real ad network. */
package com.telveza.ads.appwall.utils;

public interface AppwallRewardListener {
    void onInstallOffer(int rewardValue);
}
