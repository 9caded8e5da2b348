/*
 * Record of one skin row, filled once by JsonParserSkinModel and only read afterwards through
 * getters. It is Serializable, so it can travel inside intent extras as part of a page's list.
 * Every field it holds must therefore stay serializable. No value is checked on construction, so
 * any string may be null.
 */
package skins.maps.mods.fnaf.pe.model;

import java.io.Serializable;

/**
 * One skin row of a skins page, as JsonParserSkinModel reads it.
 */
public class SkinModel implements Serializable {

    private String mIconPath;
    private String mLinkUrl;
    private String mImgName;
    private String mId;
    private String mItemText;
    private String mItemSize;
    /**
     * Kept as a whole number, read back unchanged by getPrice.
     */
    private int mPrice;
    private String mContentPath;

    public SkinModel(String iconPath, String linkUrl, String imgName, String id, String itemText,
                     String itemSize, int price, String contentPath) {
        mIconPath = iconPath;
        mLinkUrl = linkUrl;
        mImgName = imgName;
        mId = id;
        mItemText = itemText;
        mItemSize = itemSize;
        mPrice = price;
        mContentPath = contentPath;
    }

    public String getIconPath() {
        return mIconPath;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }

    public String getImgName() {
        return mImgName;
    }

    public String getItemText() {
        return mItemText;
    }

    public String getItemSize() {
        return mItemSize;
    }

    public int getPrice() {
        return mPrice;
    }

    public String getContentPath() {
        return mContentPath;
    }
}
