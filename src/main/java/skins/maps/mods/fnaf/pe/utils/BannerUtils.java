/*
 * Builds ad parameters for two banner placements from the same string resources for app key,
 * affiliate id, publisher id and market. The two methods differ only in placement key and ad size.
 */
package skins.maps.mods.fnaf.pe.utils;

import android.content.Context;

import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.ad.AdParametersBuilder;
import com.telveza.ads.ad.AdSize;

import skins.maps.mods.fnaf.pe.R;

public class BannerUtils {

    /**
     * Uses smart-banner size, scaled to fit, under placement key r_game.
     */
    public static AdParameters getAdParams(Context context) {
        return new AdParametersBuilder().setAppKey(context.getString(R.string.app_key))
                .setAffId(context.getString(R.string.aff_id))
                .setPlacementKey("r_game")
                .setPublisherId(context.getString(R.string.user_id))
                .setMarket(context.getString(R.string.market))
                .setScaleToFit(true)
                .setSize(AdSize.SMART_BANNER)
                .build();
    }

    /**
     * Uses a fixed 300 by 250 rectangle under placement key rr_game. The other values match
     * getAdParams.
     */
    public static AdParameters getAdParams300(Context context) {
        return new AdParametersBuilder().setAppKey(context.getString(R.string.app_key))
                .setAffId(context.getString(R.string.aff_id))
                .setPlacementKey("rr_game")
                .setPublisherId(context.getString(R.string.user_id))
                .setMarket(context.getString(R.string.market))
                .setScaleToFit(true)
                .setSize(AdSize.RECTANGLE_300x250)
                .build();
    }
}
