/*
 * Groups a page name with a list of skin models and a list of drawing models.
 */
package skins.maps.mods.fnaf.pe.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance succeeds only when both lists and every element in them are
 * serializable.
 */
public class PagesModel implements Serializable{


    private String pageName;
    private List<DrawingModel> drawingModelsList;
    private List<SkinModel> skinModelList;

    public PagesModel () {

    }

    /**
     * Sets only the name and the skin list. drawingModelsList stays null until
     * setDrawingModelsList is called.
     */
    public PagesModel(String pageName, List<SkinModel> skinModels) {
        this.pageName = pageName;
        this.skinModelList = skinModels;
    }
    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public List<SkinModel> getSkinModelList() {
        return skinModelList;
    }

    public void setSkinModelList(List<SkinModel> skinModelList) {
        this.skinModelList = skinModelList;
    }

    public List<DrawingModel> getDrawingModelsList() {
        return drawingModelsList;
    }

    public void setDrawingModelsList(List<DrawingModel> drawingModelsList) {
        this.drawingModelsList = drawingModelsList;
    }
}
