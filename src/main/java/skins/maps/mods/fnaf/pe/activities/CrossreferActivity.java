/*
 * Shows a two-column grid of cross-promotion campaigns parsed from the static jsonObject. onCreate
 * reads its "campaings" array through parseJSON, which turns each entry into a CrossreferModel via
 * getElementStringJson. It then records each package name in the shared static list and hands the
 * models to CrossReferAdapter. The static jsonObject must hold the data before the system creates
 * the activity, because the no-argument constructor leaves it untouched.
 */
package skins.maps.mods.fnaf.pe.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.adapters.CrossReferAdapter;
import skins.maps.mods.fnaf.pe.model.CrossreferModel;

public class CrossreferActivity extends AppCompatActivity {
    public static List<String> packageNames = new ArrayList<>();
    public static JSONObject jsonObject = new JSONObject();
    private List<CrossreferModel> crossreferModels = new ArrayList<>();
    /**
     * Stores the given object in the static field that every later instance's onCreate reads; it
     * does not otherwise set up the activity.
     */
    public CrossreferActivity(JSONObject jsonObject) {
        CrossreferActivity.jsonObject = jsonObject;
    }

    public CrossreferActivity() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crossrefer);
        // If the key is missing or is not an array, the exception is logged and crossreferModels
        // stays the empty list from its initialiser, so the grid shows nothing.
        try {
            crossreferModels = parseJSON(jsonObject.getJSONArray("campaings"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        View iconBack = findViewById(R.id.icon_back);
        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrossreferActivity.this.onBackPressed();
            }
        });
        // packageNames is static, so entries stay after this activity is gone; each is added once.
        for (CrossreferModel obj:crossreferModels) {
            if (!packageNames.contains(obj.getPackageName())) {
                packageNames.add(obj.getPackageName());
            }
        }
        setSupportActionBar(toolbar);

        // Sets an empty title so no activity label appears in the toolbar.
        getSupportActionBar().setTitle("");

        RecyclerView recyclerView = findViewById(R.id.recycler_view_crossrefer);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));

        CrossReferAdapter adapter = new CrossReferAdapter(this, crossreferModels);
        recyclerView.setAdapter(adapter);
    }
    /**
     * Builds one model per array element, in order. A missing field becomes an empty string, but
     * an element that is not an object throws JSONException to the caller. An empty array yields
     * an empty list.
     */
    public static List<CrossreferModel> parseJSON(JSONArray campaigns) throws JSONException {

        List<CrossreferModel> models = new ArrayList<>();
        for (int i = 0; i < campaigns.length(); i++) {
            JSONObject jsonObject = campaigns.getJSONObject(i);
            String icon = getElementStringJson(jsonObject, "icon");
            String title = getElementStringJson(jsonObject, "title");
            String description = getElementStringJson(jsonObject, "description");
            String packageName = getElementStringJson(jsonObject, "packagename");
            models.add(new CrossreferModel(icon,title,description,packageName));
        }
        return models;
    }
    // Returns an empty string when the key is missing or not a string.
    private static String getElementStringJson(JSONObject jsonObject, String element) {
        try {
            return jsonObject.getString(element);
        } catch (JSONException e) {
        }
        return "";
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reads the whole named asset into a buffer sized by available(), decodes it as UTF-8 and
     * returns the text. If opening or reading fails, it logs the error and returns null.
     */
    public String loadJSONFromAsset(String filename) {
        String json = null;
        try {
            InputStream is = getAssets().open(filename);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
