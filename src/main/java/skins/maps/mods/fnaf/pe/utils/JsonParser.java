/*
 * Turns JSON into lists of models: cross-promotion offers, skin categories, and the skins of one
 * category. Each method starts from an empty list and returns it unchanged for null input. On a
 * parse error a method logs the stack trace and returns what it had added before the failing
 * element, so callers get a possibly shorter list instead of an exception. TITLE and TAG_TITLE
 * both map to the key "title".
 */
package skins.maps.mods.fnaf.pe.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import skins.maps.mods.fnaf.pe.model.CrossPromoOfferModel;
import skins.maps.mods.fnaf.pe.model.ModelSkinCategory;
import skins.maps.mods.fnaf.pe.model.ModelSkinCurrentCategory;

public class JsonParser {

    private static final String TITLE = "title";
    private static final String ICON = "icon";
    private static final String URL = "url";
    private static final String APPLICATIONS = "applications";
    private static final String TAG_ID = "id";
    private static final String TAG_IMAGE = "image";
    private static final String TAG_FILE = "file";
    private static final String TAG_TITLE = "title";
    private static final String TAG_COST = "cost";
    private static final String TAG_TEMP_JSON = "tmp_json";
    private static final String NAME = "name";
    private static final String HREF = "href";
    private static final String CURRENT_COLOR = "current_color";
    private static final String LAST_COLOR1 = "last_color1";
    private static final String LAST_COLOR2 = "last_color2";
    private static final String LAST_COLOR3 = "last_color3";

    /**
     * Reads the "applications" array, where each entry needs "name", "icon" and "url" strings; a
     * missing key throws, and the loop stops with the offers collected so far.
     */
    public static List<CrossPromoOfferModel> parseLinkModel(JSONObject jsonObject, Context context) {
        List<CrossPromoOfferModel> modelList = new ArrayList<>();
        if (jsonObject == null) {
            return modelList;
        }
        try {
            JSONArray modsArray = jsonObject.getJSONArray(APPLICATIONS);
            for (int i = 0; i < modsArray.length(); i++) {
                JSONObject object = modsArray.getJSONObject(i);
                String applicationName = object.getString(NAME);
                String applicationIcon = object.getString(ICON);
                String applicationUrl = object.getString(URL);
                // Offers whose url contains the running app's package name are left out, so the
                // app does not list itself; since this is a substring match, the package "a.b"
                // also drops a url naming "a.bc".
                if (!applicationUrl.contains(context.getPackageName())) {
                    modelList.add(new CrossPromoOfferModel(applicationName, applicationIcon, applicationUrl));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modelList;
    }

    /**
     * Every field is optional and falls back to 0 or ""; for example {"title":"X"} gives id 0,
     * image "", title "X", tmp_json "" and cost 0.
     */
    public static List<ModelSkinCategory> parserJsonSkinCategory(JSONArray jsonArrayAllSubcategory) {
        List<ModelSkinCategory> modelSkinCategoryList = new ArrayList<>();
        if (jsonArrayAllSubcategory != null) {
            try {
                if (jsonArrayAllSubcategory.length() > 0) {
                    for (int i = 0; i < jsonArrayAllSubcategory.length(); i++) {
                        JSONObject jsonObject = jsonArrayAllSubcategory.getJSONObject(i);

                        int id = 0;
                        String imagePath = "";
                        String title = "";
                        String tmpJson = "";
                        int cost = 0;

                        if (jsonObject.has(TAG_ID))
                            id = jsonObject.getInt(TAG_ID);
                        if (jsonObject.has(TAG_IMAGE))
                            imagePath = jsonObject.getString(TAG_IMAGE);
                        if (jsonObject.has(TAG_TITLE))
                            title = jsonObject.getString(TAG_TITLE);
                        if (jsonObject.has(TAG_TEMP_JSON))
                            tmpJson = jsonObject.getString(TAG_TEMP_JSON);
                        // getInt throws when "cost" is present but not a number, and the catch
                        // below then ends the list at this item.
                        if (jsonObject.has(TAG_COST))
                            cost = jsonObject.getInt(TAG_COST);

                        modelSkinCategoryList.add(new ModelSkinCategory(id, imagePath, title, tmpJson, cost));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return modelSkinCategoryList;
    }

    /**
     * This works like parserJsonSkinCategory, but it reads "file" instead of "tmp_json" and
     * requires "id".
     */
    public static List<ModelSkinCurrentCategory> parserSkinCurrentCategory(JSONArray jsonArraySkinCategory) {
        List<ModelSkinCurrentCategory> modelSkinCurrentCategoryList = new ArrayList<>();
        if (jsonArraySkinCategory != null) {
            try {
                if (jsonArraySkinCategory.length() > 0) {
                    for (int i = 0; i < jsonArraySkinCategory.length(); i++) {
                        JSONObject jsonObject = jsonArraySkinCategory.getJSONObject(i);

                        int id;
                        String imagePath = "";
                        String title = "";
                        String file = "";
                        int cost = 0;

                        // A missing id throws NullPointerException, which the catch below handles,
                        // so parsing stops at the first item without an id; for example
                        // [{"id":1},{"title":"a"},{"id":3}] yields one model.
                        if (jsonObject.has(TAG_ID))
                            id = jsonObject.getInt(TAG_ID);
                        else
                            throw new NullPointerException("Not contains id parameter");
                        if (jsonObject.has(TAG_IMAGE))
                            imagePath = jsonObject.getString(TAG_IMAGE);
                        if (jsonObject.has(TAG_TITLE))
                            title = jsonObject.getString(TAG_TITLE);
                        if (jsonObject.has(TAG_FILE))
                            file = jsonObject.getString(TAG_FILE);
                        if (jsonObject.has(TAG_COST))
                            cost = jsonObject.getInt(TAG_COST);

                        // Items keep the order of the JSON array.
                        modelSkinCurrentCategoryList.add(new ModelSkinCurrentCategory(id, imagePath, title, file, cost));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return modelSkinCurrentCategoryList;
    }
}
