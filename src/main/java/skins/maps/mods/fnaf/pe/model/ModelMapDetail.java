/*
 * Holds the details for one map: a description page URL, a download URL and a screenshot list. A
 * size string is set separately.
 */
package skins.maps.mods.fnaf.pe.model;

import java.util.List;

public class ModelMapDetail {

    private String htmlDescrUrl;
    private String fileDownloadUrl;
    private List<String> screenshots;
    /**
     * Stored as text rather than as a number, unlike the size in ModelMapCategory.
     */
    private String mSize;

    /**
     * Leaves mSize null until setSize is called. The screenshot list is kept by reference, not
     * copied.
     */
    public ModelMapDetail(String htmlDescrUrl, String fileDownloadUrl, List<String> screenshots) {
        this.htmlDescrUrl = htmlDescrUrl;
        this.fileDownloadUrl = fileDownloadUrl;
        this.screenshots = screenshots;
    }

    public String getSize() {
        return mSize;
    }

    public void setSize(String size) {
        mSize = size;
    }

    public String getHtmlDescrUrl() {
        return htmlDescrUrl;
    }

    public void setHtmlDescrUrl(String htmlDescrUrl) {
        this.htmlDescrUrl = htmlDescrUrl;
    }

    public String getFileDownloadUrl() {
        return fileDownloadUrl;
    }

    public void setFileDownloadUrl(String fileDownloadUrl) {
        this.fileDownloadUrl = fileDownloadUrl;
    }

    public List<String> getScreenshots() {
        return screenshots;
    }

    public void setScreenshots(List<String> screenshots) {
        this.screenshots = screenshots;
    }
}
