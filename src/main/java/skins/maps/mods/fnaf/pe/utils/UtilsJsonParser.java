/*
 * Turns server JSON into model objects for skin items, skin categories, map categories, map
 * details and links. Optional fields are read only when their key is present; otherwise an empty
 * string or 0 is used. The list parsers wrap the whole loop in one try, so a bad element stops
 * parsing and returns the items built so far. parseLinkModel instead catches each element on its
 * own and skips only the bad one.
 */
package skins.maps.mods.fnaf.pe.utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import skins.maps.mods.fnaf.pe.interfaces.JsonConstants;
import skins.maps.mods.fnaf.pe.model.ModelLink;
import skins.maps.mods.fnaf.pe.model.ModelMapCategory;
import skins.maps.mods.fnaf.pe.model.ModelMapDetail;
import skins.maps.mods.fnaf.pe.model.ModelSkinCategory;
import skins.maps.mods.fnaf.pe.model.ModelSkinCurrentCategory;

public class UtilsJsonParser implements JsonConstants {

    public static List<ModelSkinCurrentCategory> parserSkinCurrentCategory(JSONArray jsonArray) {
        List<ModelSkinCurrentCategory> modelSkinCurrentCategories = new ArrayList<>();
        try {
            // A null or empty array returns an empty list.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    int id;
                    if (jsonObject.has("id")) {
                        // org.json coerces numeric strings here, so "12" reads as 12; a value that
                        // is not numeric throws and ends the loop.
                        id = jsonObject.getInt("id");
                    } else {
                        // Throwing aborts the rest of the array: if the third of five elements has
                        // no id, only the first two are returned.
                        throw new NullPointerException("Not contains id parameter");
                    }
                    String icon = "";
                    if (jsonObject.has("image")) {
                        icon = jsonObject.getString("image");
                    }
                    String title = "";
                    if (jsonObject.has("title")) {
                        title = jsonObject.getString("title");
                    }
                    String file = "";
                    if (jsonObject.has("file")) {
                        file = jsonObject.getString("file");
                    }
                    int cost = 0;
                    if (jsonObject.has("cost")) {
                        cost = jsonObject.getInt("cost");
                    }

                    // Items keep the order they have in the array.
                    modelSkinCurrentCategories.add(new ModelSkinCurrentCategory(id, icon, title, file, cost));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modelSkinCurrentCategories;
    }

    public static List<ModelSkinCategory> parserJsonSkinCategory(JSONArray jsonArray) {
        List<ModelSkinCategory> modelSkinCategories = new ArrayList<>();
        try {
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Unlike skin items, a missing id here quietly becomes 0 instead of stopping
                    // the parse.
                    int id = 0;
                    if (jsonObject.has("id")) {
                        id = jsonObject.getInt("id");
                    }
                    String icon = "";
                    if (jsonObject.has("image")) {
                        icon = jsonObject.getString("image");
                    }
                    String title = "";
                    if (jsonObject.has("title")) {
                        title = jsonObject.getString("title");
                    }
                    String tmpJson = "";
                    if (jsonObject.has("tmp_json")) {
                        tmpJson = jsonObject.getString("tmp_json");
                    }
                    int cost = 0;
                    if (jsonObject.has("cost")) {
                        cost = jsonObject.getInt("cost");
                    }
                    // cost defaults to 0 when the key is absent.
                    modelSkinCategories.add(new ModelSkinCategory(id, icon, title, tmpJson, cost));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return modelSkinCategories;
    }

    public static List<ModelMapCategory> parserJsonMap(JSONArray jsonArray) {
        List<ModelMapCategory> modelMapCategories = new ArrayList<>();
        try {
            // The same rules as above apply: null or empty input gives an empty list, and the
            // first failing element ends the loop.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    int id = 0;
                    if (jsonObject.has("id")) {
                        id = jsonObject.getInt("id");
                    }
                    String icon = "";
                    if (jsonObject.has("image")) {
                        icon = jsonObject.getString("image");
                    }
                    String versions = "";
                    if (jsonObject.has("versions")) {
                        versions = jsonObject.getString("versions");
                    }
                    String description = "";
                    // The "descr" key supplies the description field.
                    if (jsonObject.has("descr")) {
                        description = jsonObject.getString("descr");
                    }
                    String title = "";
                    if (jsonObject.has("title")) {
                        title = jsonObject.getString("title");
                    }
                    long downloads = 0;
                    if (jsonObject.has("downloads")) {
                        // downloads and size are read as long values, so counts above the int
                        // range are kept.
                        downloads = jsonObject.getLong("downloads");
                    }
                    long size = 0;
                    if (jsonObject.has("size")) {
                        size = jsonObject.getLong("size");
                    }
                    String tmpJson = "";
                    if (jsonObject.has("tmp_json")) {
                        tmpJson = jsonObject.getString("tmp_json");
                    }
                    int cost = 0;
                    if (jsonObject.has("cost")) {
                        cost = jsonObject.getInt("cost");
                    }

                    // The constructor takes versions before description, then title, then
                    // downloads, size, tmpJson and cost.
                    ModelMapCategory modelMapCategory = new ModelMapCategory(id, icon, versions, description, title,
                            downloads, size, tmpJson, cost);

                    modelMapCategories.add(modelMapCategory);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return modelMapCategories;
    }

    public static ModelMapDetail parserJsonMapDetail(JSONObject jsonObject) {
        // Stays null when the input is null or when any JSONException occurs, so callers must
        // handle a null result.
        ModelMapDetail modelMapDetail = null;
        try {
            if (jsonObject != null) {
                String htmlDescr = "";
                if (jsonObject.has("html_descr")) {
                    htmlDescr = jsonObject.getString("html_descr");
                }
                String file = "";
                if (jsonObject.has("file")) {
                    file = jsonObject.getString("file");
                }
                // When the key is absent, the list stays null; when the key holds an empty array,
                // it becomes an empty list.
                List<String> screenshotLinks = null;
                if (jsonObject.has("screenshots")) {
                    screenshotLinks = new ArrayList<>();
                    // A "screenshots" value that is not an array throws, so the whole detail
                    // becomes null.
                    JSONArray jsonArray = jsonObject.getJSONArray("screenshots");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        screenshotLinks.add(jsonArray.getString(i));
                    }
                }

                modelMapDetail = new ModelMapDetail(htmlDescr, file, screenshotLinks);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modelMapDetail;
    }

    public static List<ModelLink> parseLinkModel(JSONArray jsonArray) {
        List<ModelLink> modelLinks = new ArrayList<>();
        // A null array returns an empty list.
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // The try sits inside the loop, so one malformed element is logged and the parse
                // carries on with the next.
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        // An element lacking any one of icon, title or href is skipped without a
                        // log.
                        if (jsonObject.has("icon") && jsonObject.has("title") && jsonObject.has("href")) {
                            String icon = jsonObject.getString("icon");
                            String title = jsonObject.getString("title");
                            String link = jsonObject.getString("href");
                            modelLinks.add(new ModelLink(icon, title, link));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return modelLinks;
    }
}
