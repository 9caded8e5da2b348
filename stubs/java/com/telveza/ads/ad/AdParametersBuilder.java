/* Stand-in for the ad SDK: a plain replacement that lets the app run without the real ad network. */
package com.telveza.ads.ad;

import android.content.Context;

public class AdParametersBuilder {
    private final AdParameters parameters = new AdParameters();

    public AdParametersBuilder() {
    }

    public AdParametersBuilder(AdParameters source) {
        setAppKey(source.appKey).setAffId(source.affId).setPlacementKey(source.placementKey)
                .setPublisherId(source.publisherId).setMarket(source.market)
                .setScaleToFit(source.scaleToFit).setSize(source.size);
    }

    /**
     * The app's identifiers come from its string resources app_key, aff_id, user_id and market.
     */
    public static AdParametersBuilder createTypicalBuilder(Context context, String placementKey) {
        return new AdParametersBuilder().setAppKey(string(context, "app_key"))
                .setAffId(string(context, "aff_id")).setPublisherId(string(context, "user_id"))
                .setMarket(string(context, "market")).setPlacementKey(placementKey);
    }

    public static AdParametersBuilder createTypicalBuilder(Context context) {
        return createTypicalBuilder(context, "r_game");
    }

    private static String string(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    public AdParametersBuilder setAppKey(String appKey) {
        parameters.appKey = appKey;
        return this;
    }

    public AdParametersBuilder setAffId(String affId) {
        parameters.affId = affId;
        return this;
    }

    public AdParametersBuilder setPlacementKey(String placementKey) {
        parameters.placementKey = placementKey;
        return this;
    }

    public AdParametersBuilder setPublisherId(String publisherId) {
        parameters.publisherId = publisherId;
        return this;
    }

    public AdParametersBuilder setMarket(String market) {
        parameters.market = market;
        return this;
    }

    public AdParametersBuilder setScaleToFit(boolean scaleToFit) {
        parameters.scaleToFit = scaleToFit;
        return this;
    }

    public AdParametersBuilder setSize(AdSize size) {
        parameters.size = size;
        return this;
    }

    public AdParameters build() {
        return new AdParametersBuilder(parameters).parameters;
    }
}
