/*
 * Describes one map category entry: id, image URL, supported versions text, description, title,
 * download count, size, a JSON URL and a cost. The id and cost are fixed at construction, while
 * the other values have setters.
 */
package skins.maps.mods.fnaf.pe.model;

public class ModelMapCategory {

    private int id;
    private String imageUrl;
    private String descr;
    private String versions;
    private String title;
    private long downloads;
    private long size;
    private String tmpJsonUrl;
    private int mCost;

    /**
     * The parameter order puts versions before descr, unlike the field order. Both are Strings, so
     * swapped arguments compile without error.
     */
    public ModelMapCategory(int id, String imageUrl, String versions, String descr,
                            String title, long downloads, long size, String tmpJsonUrl, int cost) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.versions = versions;
        this.descr = descr;
        this.title = title;
        this.downloads = downloads;
        this.size = size;
        this.tmpJsonUrl = tmpJsonUrl;
        mCost = cost;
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

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getVersions() {
        return versions;
    }

    public void setVersions(String versions) {
        this.versions = versions;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Autoboxes the stored long into a Long, so the result is never null.
     */
    public Long getDownloads() {
        return downloads;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException. setSize behaves the same
     * way.
     */
    public void setDownloads(Long downloads) {
        this.downloads = downloads;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public int getId() {
        return id;
    }

    public int getCost() {
        return mCost;
    }
}
