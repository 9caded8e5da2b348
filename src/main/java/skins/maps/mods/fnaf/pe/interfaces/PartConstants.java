/*
 * Mixes shared key strings, cross-promo feed addresses, vertex-layout sizes for the 3D model and
 * prices of editor features.
 */
package skins.maps.mods.fnaf.pe.interfaces;

/**
 * PartConstants
 */

public interface PartConstants {
    /**
     * Global Constants
     */
    String GETTING_COINS = "GETTING_COINS";
    String TAG_NAME = "NAME";
    String TAG_NAME_CATEGORY = "NAME_CATEGORY";
    String TAG_ID = "tag_id";
    String TAG_TMP_JSON = "TMP_JSON";
    String JSON_ICONS_CROSS_PROMO_LINK = "http://promo.example/crosspromo1.json";
    String JSON_CROSS_PROMO_LINK = "http://promo.example/crosspromo_catalog.json";

    /**
     * Integer Constants
     */
    int BYTES_PER_FLOAT = 4;
    int POSITION_COMPONENT_COUNT = 3;
    int TEXTURE_COMPONENT_COUNT = 2;
    int SIDE_VERTEX_COUNT = 6;
    /**
     * STRIDE works out to (3 + 2) * 4 = 20 bytes, the size of one vertex holding three position
     * floats and two texture floats.
     */
    int STRIDE = (POSITION_COMPONENT_COUNT + TEXTURE_COMPONENT_COUNT) * BYTES_PER_FLOAT;
    int PALLETTE_ACTIVE_POSITION = 5;
    /**
     * PARTS_COUNT (6) sets the length of the texture handle array in TextureConverter.
     */
    int PARTS_COUNT = 6;

    /**
     * Bought skin parts constants
     */
    int PALLETTE_PRICE = 30;
    int FILLING_PRICE = 30;
    int BACKGROUND_PRICE = 0;
}
