/*
 * Describes one skin category by id, image URL, title, JSON URL and cost. The id and cost have no
 * setters and stay as constructed, while the other three can be replaced.
 */
package skins.maps.mods.fnaf.pe.model;

public class ModelSkinCategory {

    private int id;
    private String imageUrl;
    private String title;
    private String tmpJsonUrl;
    private int mCost;


    /**
     * Takes the values without checks, so null strings pass straight through to the getters.
     */
    public ModelSkinCategory(int id, String imageUrl, String title, String tmpJsonUrl, int cost) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.title = title;
        this.tmpJsonUrl = tmpJsonUrl;
        mCost = cost;
    }

    public int getId() {
        return id;
    }

    public String getTmpJsonUrl() {
        return tmpJsonUrl;
    }

    public void setTmpJsonUrl(String tmpJsonUrl) {
        this.tmpJsonUrl = tmpJsonUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getCost() {
        return mCost;
    }
}
