/*
 * Collects shared values in an interface, so each field is implicitly public, static and final. It
 * holds string keys, integer prices and item codes, two parallel title arrays and one image
 * display option set.
 */
package skins.maps.mods.fnaf.pe.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public interface Constants {


    String DRAWING_MODEL = "drawing_model";
    String DOWNLOAD_DIR_WALLPAPER = "Minecraft";

    String JSON_CROSS_PROMO_LINK = "";

    String APP_NAME = "application_name";
    String PAGES_LIST = "pages_list";

    String SPENDING_COINS_PROMO = "SPENDING_COINS_PROMO";
    String SPENDING_COINS_PAGES = "SPENDING_COINS_PAGES";
    String SPENDING_COINS_LIST = "SPENDING_COINS_LIST";

    String GETTING_COINS = "GETTING_COINS";

    int PRICE_FOR_MODS = 40;
    int PRICE_FOR_SKINS = 10;
    int PRICE_FOR_MAPS = 30;
    int PRICE_FOR_ALL_CONTENT = 50;

    int ITEM_NATIVE = 12;
    int ITEM_BUTTON_GET_ALL_SKINS = 8;

    /**
     * This array and HOME_BLOCK_LIST hold four titles in the same order, so one index selects the
     * same block in either language.
     */
    String[] HOME_BLOCK_LIST_RU = new String[]{"Главные герои", "Необычные",
            "Популярные", "Лучшие"};
    String[] HOME_BLOCK_LIST = new String[]{"Main characters", "Unusual",
            "Popular", "Best"};

    /**
     * RGB_565 stores each pixel in two bytes with no alpha, halving bitmap memory compared with
     * ARGB_8888.
     */
    DisplayImageOptions optionsCustomProgress = new DisplayImageOptions.Builder()
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
}
