/*
 * Reads pages.json from assets as one UTF-8 string and turns each element of its top-level array
 * into a PagesModel through JsonParserSkinModel. It then hands the list and the app name to
 * MainActivity and finishes, so Back from the main screen does not return here. A missing or
 * malformed asset stops start-up with IllegalStateException.
 */
package skins.maps.mods.fnaf.pe.activities;

import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.model.PagesModel;
import skins.maps.mods.fnaf.pe.utils.Constants;
import skins.maps.mods.fnaf.pe.utils.JsonParserSkinModel;
import skins.maps.mods.fnaf.pe.utils.SharedPreferencesFile;

/**
 * The launcher: parses the pages shipped in assets and opens the main screen with them.
 */
public class SplashActivity extends BaseActivity implements Constants {

    static final String PAGES_ASSET = "pages.json";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parser saves free items through the preferences.
        SharedPreferencesFile.initSharedPreferences(this);

        ArrayList<PagesModel> pages = new ArrayList<>();
        try (InputStream in = getAssets().open(PAGES_ASSET)) {
            // The \A delimiter makes next() return the whole stream as a single token; an empty
            // asset makes next() throw NoSuchElementException, which this catch does not cover.
            JSONArray pagesArray = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            // Each page's item ids continue after the items of the pages before it.
            int position = 0;
            for (int i = 0; i < pagesArray.length(); i++) {
                JSONObject page = pagesArray.getJSONObject(i);
                // For pages of 3 and 5 items, the offsets passed are 0 and then 3, and a third
                // page would start at 8; the language is the device's, as a code such as en.
                pages.add(JsonParserSkinModel.parseJSON(page, position, Locale.getDefault().getLanguage()));
                position += page.getJSONArray("items").length();
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("The pages data in assets cannot be read", e);
        }

        Intent intent = new Intent(this, MainActivity.class);
        // PAGES_LIST and APP_NAME come from Constants, which this class implements; the list
        // travels as a Serializable extra.
        intent.putExtra(PAGES_LIST, pages);
        intent.putExtra(APP_NAME, getString(R.string.app_name));
        startActivity(intent);
        finish();
    }
}
