/*
 * Builds a PagesModel from one page's JSON: its localized page name and either skins or drawing
 * tutorials, chosen by "pageType". The language code decides which localized keys are read. Each
 * free item (price 0) is registered through CreateLinkUtils while it is parsed, so parsing has a
 * side effect beyond the returned model. Missing required keys throw JSONException to the caller.
 */
package skins.maps.mods.fnaf.pe.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import skins.maps.mods.fnaf.pe.model.DrawingModel;
import skins.maps.mods.fnaf.pe.model.PagesModel;
import skins.maps.mods.fnaf.pe.model.SkinModel;

public class JsonParserSkinModel {

    public static PagesModel parseJSON(JSONObject json_data, int position, String language) throws JSONException {
        String pageNameKey;
        String itemTextKey;
        String folderNameKey;
        // Only "ru" has its own folder-name key; "es", "pt" and any other code read ImageNameEN,
        // and codes other than es, ru and pt use the English text keys. A null language throws
        // NullPointerException in the switch.
        switch (language){
            case "es":
                pageNameKey = "pageNameEs";
                itemTextKey = "itemTextEs";
                folderNameKey = "ImageNameEN";
                break;
            case "ru":
                pageNameKey = "pageNameRu";
                itemTextKey = "itemTextRu";
                folderNameKey = "ImageNameRU";
                break;
            case "pt":
                pageNameKey = "pageNamePt";
                itemTextKey = "itemTextPt";
                folderNameKey = "ImageNameEN";
                break;
            default:
                pageNameKey = "pageNameEn";
                itemTextKey = "itemTextEn";
                folderNameKey = "ImageNameEN";
                break;
        }
        PagesModel pagesModel = new PagesModel();
        List<SkinModel> skinModelList = new ArrayList<>();

        SkinModel item;
        JSONArray items_array = json_data.getJSONArray("items");
        List<DrawingModel> drawings = new ArrayList<>();

        for (int j = 0; j < items_array.length(); j++) {
            JSONObject item_jsonObject = items_array.getJSONObject(j);
            // pageType is read for each item; any value other than "skin" or "draw" leaves both
            // lists empty, and an empty items array means pageType is never read.
            if (json_data.getString("pageType").equals("skin")) {
                String iconPath = getElementStringJson(item_jsonObject, "iconPath");
                String linkUrl = getElementStringJson(item_jsonObject, "linkUrl");
                String imageName = getElementStringJson(item_jsonObject, "imgName");
                String textItem = getElementStringJson(item_jsonObject, itemTextKey);
                String contentPath = getElementStringJson(item_jsonObject, "contentPath");
                String size = getElementStringJson(item_jsonObject, "size");
                // The text fields fall back to "" when missing, but price is required and throws
                // if absent.
                int price = item_jsonObject.getInt("price");

                if (price == 0) {
                    //free item - add it to the created link array and save it
                    CreateLinkUtils.initMapCreatedLink();
                    CreateLinkUtils.addArrayCreatedLink(imageName);
                    CreateLinkUtils.saveCreatedLink();
                }
                // The item's id is the caller's position plus the index, so position 10 and the
                // third item (j = 2) give "12".
                item = new SkinModel(iconPath, linkUrl, imageName, String.valueOf(position + j), textItem, size, price, contentPath);

                skinModelList.add(item);
            }else if (json_data.getString("pageType").equals("draw")){

                    List<String> imagesStages = new ArrayList<>();
                    List<String> textsStages = new ArrayList<>();

                    int number = item_jsonObject.getInt("imageNumber");
                    // Every drawing key is required; "stages" is read as a string, and the images
                    // and texts arrays are copied in order.
                    String folderName = item_jsonObject.getString(folderNameKey);
                    String previewImg = item_jsonObject.getString("previewImg");
                    String maxStages = item_jsonObject.getString("stages");
                    JSONArray images_stages = item_jsonObject.getJSONArray("images");
                    for (int l = 0; l < images_stages.length(); l++) {
                        String imageStage = images_stages.getString(l);
                        imagesStages.add(imageStage);
                    }
                    JSONArray texts_stages = item_jsonObject.getJSONArray("texts");
                    for (int l = 0; l < texts_stages.length(); l++) {
                        String textStage = texts_stages.getString(l);
                        textsStages.add(textStage);
                    }
                    int price = item_jsonObject.getInt("price");

                    if (price == 0) {
                        //free item - add it to the created link array and save it
                        CreateLinkUtils.initMapCreatedLink();
                        CreateLinkUtils.addArrayCreatedLink(folderName);
                        CreateLinkUtils.saveCreatedLink();
                    }

                    drawings.add(new DrawingModel(number,folderName,previewImg,maxStages,imagesStages,textsStages,price));
            }
        }

        // Only drawings are re-sorted; skins keep the order of the items array.
        Collections.sort(drawings, DrawingModel.COMPARE_BY_NUMBER);
        // The page name is read after the loop, so a missing name throws after free items have
        // already been registered.
        pagesModel.setPageName(json_data.getString(pageNameKey));
        pagesModel.setSkinModelList(skinModelList);
        pagesModel.setDrawingModelsList(drawings);

        return pagesModel;
    }

    /**
     * A missing key gives "" instead of an exception, which makes these skin fields optional.
     */
    private static String getElementStringJson(JSONObject itemJson, String tagElement) {
        try {
            return itemJson.getString(tagElement);
        } catch (JSONException e) {
            return "";
        }
    }
}
