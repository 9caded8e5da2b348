/*
 * Keeps a static list of JSON ad entries and a cursor that rotates over them. get moves the cursor
 * forward before it reads, so current and click then refer to the entry that get last returned.
 * positionsToShow and adsPositions work out list slots from a step value and the ad count, and
 * each call clears and refills a shared list, so the result of one call is overwritten by the
 * next. click opens the current entry's "url" through the activity stored by setActivity, so
 * setActivity must run first.
 */
package skins.maps.mods.fnaf.pe.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Native {
    /**
     * Starts at -1; isInitialized reports true only once something sets this to 0.
     */
    public static int state = -1;
    public static ArrayList<JSONObject> ads = new ArrayList<>();
    public static int currentPosition;
    private static Activity activity;
    private static boolean refreshInProgress;
    private static List<Integer> positionsToShow = new ArrayList<>();
    private static ArrayList<String> names = new ArrayList<>();
    private static List<Integer> adsPositionsList = new ArrayList<>();

    public static void refresh() {
        // Once the flag is set, every later call returns at once, and nothing in this class clears
        // it again.
        if (refreshInProgress) return;
        refreshInProgress = true;
    }

    public static int total() {
        return ads == null ? 0 : ads.size();
    }

    public static boolean isInitialized() {
        return state == 0;
    }

    public static JSONObject get() {
        getPosition();
        // The cursor moves before the read, so the first call on a fresh list returns index 1, not
        // 0: with 3 ads the returned indexes run 1, 2, 0, 1 and so on. A null or empty list gives
        // an empty object instead of throwing.
        if (ads != null && ads.size() != 0) {
            return ads.get(currentPosition);
        } else {
            return new JSONObject();
        }
    }

    public static List<Integer> positionsToShow(int mod) {
        positionsToShow.clear();

        // Zero ads falls to the default branch as well, so it still yields three slots; for
        // example, mod 5 with three or more ads gives 10, 15, 19.
        switch (total()) {
            case 1:
                positionsToShow.add(mod * 2);
                break;
            case 2:
                positionsToShow.add(mod * 2);
                positionsToShow.add(mod * 3);
                break;
            default:
                positionsToShow.add(mod * 2);
                positionsToShow.add(mod * 3);
                positionsToShow.add((mod * 4) - 1);
                break;
        }

        return positionsToShow;
    }

    public static List<Integer> adsPositions(int mod, boolean withHeader) {
        adsPositionsList.clear();
        for (int i = 0; i < ads.size(); i++) {
            if (!withHeader) {
                // Each inserted ad takes up a slot of its own, so ads are spaced mod + 1 apart:
                // mod 4 gives 5, 10, 15, and with a header each slot shifts by one to 6, 11, 16.
                adsPositionsList.add(((i + 1) * mod) + i + 1);
            } else {
                adsPositionsList.add(((i + 1) * mod) + i + 2);
            }
        }

        return adsPositionsList;
    }

    private static void getPosition() {
        currentPosition++;
        // The cursor wraps to 0 past the last index, and also when the list is empty.
        if (currentPosition >= ads.size()) currentPosition = 0;
    }

    public static int current() {
        return currentPosition;
    }

    public static void click() {
        try {
            // Any failure is caught and printed, such as a missing "url" key, a cursor out of
            // range or a null activity. It starts from the application context, so
            // FLAG_ACTIVITY_NEW_TASK is required.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ads.get(currentPosition).getString("url")));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.getApplicationContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void itVisible(int position) {
        try {
            // Reads the "beacons" array of the entry at position into a local list of strings; a
            // missing key or a bad index is caught and printed.
            final JSONArray beacons = ads.get(position).getJSONArray("beacons");
            List<String> its = new ArrayList<>();

            for (int i = 0; i < beacons.length(); i++) {
                its.add(beacons.getString(i));
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void setActivity(Activity activity) {
        Native.activity = activity;
    }
}
