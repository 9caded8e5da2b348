/*
 * Holds an icon link, a title and a target link for one entry. The three values are fixed at
 * construction, since only getters exist.
 */
package skins.maps.mods.fnaf.pe.model;

public class ModelLink {

    private String mIconLink;
    private String mTitle;
    private String mHrefLink;


    public ModelLink(String iconLink, String title, String hrefLink) {
        mIconLink = iconLink;
        mTitle = title;
        mHrefLink = hrefLink;
    }

    public String getIconLink() {
        return mIconLink;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getHrefLink() {
        return mHrefLink;
    }
}
