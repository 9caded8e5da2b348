/*
 * Checks skin categories on a background thread by sending a GET to each category's tmp_json URL
 * and keeping those that answer with anything other than 404. onPostExecute then hands the
 * filtered list, in its original order, to the listener on the main thread.
 */
package skins.maps.mods.fnaf.pe.utils;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import skins.maps.mods.fnaf.pe.interfaces.ITaskComplete;
import skins.maps.mods.fnaf.pe.model.ModelSkinCategory;

/**
 * Class for check url.
 * Keeps only the categories whose url does not return a 404 error.
 */
public class URLChecker extends AsyncTask<Void, Object, List<ModelSkinCategory>> {

    private List<ModelSkinCategory> skinCategoryList;
    private ITaskComplete listener;

    public URLChecker(List<ModelSkinCategory> skinCategoryList, ITaskComplete taskComplete) {
        this.skinCategoryList = skinCategoryList;
        listener = taskComplete;
    }

    @Override
    protected List<ModelSkinCategory> doInBackground(Void... params) {
        List<ModelSkinCategory> checkedSkinCategoryList = new ArrayList<>();

        for (int i = 0; i < skinCategoryList.size(); i++) {
            HttpClient httpClient = new DefaultHttpClient();
            // The parameter is joined with "&", so the stored URL is expected to already have a
            // query string.
            HttpGet httpGet = new HttpGet(skinCategoryList.get(i).getTmpJsonUrl() + "&bundle=" + "com.minecraft.new");

            HttpResponse response = null;
            try {
                // An IOException leaves response null, so a network failure drops the category
                // just like a 404 does; other codes such as 500 still keep it.
                response = httpClient.execute(httpGet);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (response != null && response.getStatusLine().getStatusCode() != 404) {
                checkedSkinCategoryList.add(skinCategoryList.get(i));
            }
            // A new client is made for each category, and its connections are shut down before the
            // next request.
            httpClient.getConnectionManager().shutdown();
        }

        return checkedSkinCategoryList;
    }

    @Override
    protected void onPostExecute(List<ModelSkinCategory> skinCategoryModels) {
        listener.onTaskComplete(skinCategoryModels);
    }
}
