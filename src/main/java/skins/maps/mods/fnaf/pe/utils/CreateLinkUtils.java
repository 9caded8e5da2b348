/*
 * Keeps a list of created links in memory and mirrors it to SharedPreferencesFile as a JSON array
 * string. initMapCreatedLink reloads the list from that string and addArrayCreatedLink appends to
 * it. saveCreatedLink writes the whole list back, so additions persist only after a save.
 */
package skins.maps.mods.fnaf.pe.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CreateLinkUtils {

    private static List<String> arrayCreatedLink;

    public static void initMapCreatedLink() {
        if (arrayCreatedLink == null) {
            arrayCreatedLink = new ArrayList<>();
        }
        // Clearing first makes repeated loads replace the list instead of appending duplicates.
        arrayCreatedLink.clear();
        String arrStr = SharedPreferencesFile.getSaveCreatedLinkJson();
        if (!TextUtils.isEmpty(arrStr)) {
            try {
                final JSONArray array = new JSONArray(arrStr);
                final int len = array.length();
                for (int i = 0; i < len; i++) {
                    String link;
                    try {
                        link = array.getString(i);
                    } catch (JSONException e) {
                        // An entry that getString rejects is stored as an empty string, so later
                        // entries keep their positions.
                        link = "";
                    }
                    arrayCreatedLink.add(link);
                }
            } catch (JSONException e) {
                // If the stored text is not a valid JSON array, the list stays empty.
                e.printStackTrace();
            }

        }
    }

    /**
     * Requires initMapCreatedLink or addArrayCreatedLink to have run first, since the list starts
     * null.
     */
    public static void clearArrayCreatedLink() {
        arrayCreatedLink.clear();
    }

    public static List getArrayCreatedLink() {
        return arrayCreatedLink;
    }

    public static void addArrayCreatedLink(String createdLink) {
        if (arrayCreatedLink == null) {
            arrayCreatedLink = new ArrayList<>();
        }
        arrayCreatedLink.add(createdLink);

    }

    public static void saveCreatedLink() {
        JSONArray array = new JSONArray(arrayCreatedLink);
        SharedPreferencesFile.setSaveCreatedLinksJson(array.toString());
    }
}
