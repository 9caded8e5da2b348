/*
 * Holds shared key strings, adapter view-type ids and arrays of string resource ids for category
 * and tab titles.
 */
package skins.maps.mods.fnaf.pe.interfaces;

import skins.maps.mods.fnaf.pe.R;

/**
 * Interface of Constants
 */

public interface Constants {
    /**
     * NAME, NAME_CATEGORY, tag_id and TMP_JSON are also defined with the same values in
     * PartConstants, so changing one copy alone makes the two differ.
     */
    String TAG_NAME = "NAME";
    String TAG_NAME_CATEGORY = "NAME_CATEGORY";
    String TAG_DESCRIPTION = "tag_description";
    String TAG_SIZE = "tag_size";
    String TAG_ID = "tag_id";
    String TAG_TMP_JSON = "TMP_JSON";
    String TAG_FILE_DOWNLOAD_URL = "FILE_DOWNLOAD_URL";
    String TAG_HTML_URL = "HTML_URL";
    String TAG_URL_IMAGE = "TAG_URL_IMAGE";
    String TAG_SCREENSHOTS = "TAG_SCREENSHOTS";

    /**
     * Adapter types
     */
    int VIEW_TYPE_NORMAL = 0;
    /**
     * The two view types must stay distinct so one number selects exactly one kind of item view.
     */
    int VIEW_TYPE_NATIVE = 1;

    /**
     * Categories
     */

    int [] TYPE_CATEGORIES = new int [] {R.string.category_mods, R.string.category_maps, R.string.category_skins , R.string.category_textures, R.string.category_seeds,R.string.category_addons};

    /**
     * Tab titles: description and download
     */

    int [] MOD_TITLE_TAB_MAP = new int [] {R.string.tab_name_description, R.string.download};


}
