/*
 * Key strings for fields of JSON objects.
 */
package skins.maps.mods.fnaf.pe.interfaces;

/**
 * Interface of JsonConstants
 */

public interface JsonConstants {
    /**
     * Json tag constants
     */
    String TAG_ID = "id";
    /**
     * TITLE and TAG_TITLE both hold "title", so either constant names the same JSON field.
     */
    String TITLE = "title";
    String TAG_COST = "cost";
    String TAG_DESCRIPTION = "descr";
    String TAG_SID = "sid";
    String TAG_DOWNLOADS = "downloads";
    String TAG_RESOLUTION = "resolution";
    String TAG_TITLE = "title";
    String TAG_IMAGE = "image";
    String TAG_PREVIEW = "preview";
    String TAG_VERSIONS = "versions";
    String TAG_HTML_DESCR = "html_descr";
    String TAG_HTML_RECIPE = "html_recipe";
    String TAG_HTML_DOWNLOAD = "html_download";
    String HREF = "href";
    String TAG_SCREENSHOTS = "screenshots";
    String TAG_FILE = "file";
    String TAG_SIZE = "size";
    String TAG_TEMP_JSON = "tmp_json";
    String ICON = "icon";
}
