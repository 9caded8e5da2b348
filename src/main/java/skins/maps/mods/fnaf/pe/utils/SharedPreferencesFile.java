/*
 * Reads and writes ad timing, coin count, the unlocked-link JSON, ad height and enum-keyed values
 * under fixed keys in a single private preferences file. The typed setters use apply, which writes
 * asynchronously, while the two enum-keyed set methods use commit, which blocks until the write
 * finishes.
 */
package skins.maps.mods.fnaf.pe.utils;

import android.content.Context;
import android.content.SharedPreferences;

import skins.maps.mods.fnaf.pe.enumerations.EnumInteger;
import skins.maps.mods.fnaf.pe.enumerations.EnumString;

/**
 * Wrapper over one private preferences file. initSharedPreferences must run before any other
 * method, or sPref is null.
 */
public class SharedPreferencesFile {

    private static final String APP_SHARED_PREFS = "SharedPreferencesFile";
    private static final String TIME_ADS_SHOWED = "time_ads_showed";
    private static final String COINS_COUNT = "coins_count";
    private static final String IS_THIRD_FRAGMENT_UNLOCKED = "is_third_fragment_unlocked";
    private static final String IS_FOURTH_FRAGMENT_UNLOCKED = "is_fourth_fragment_unlocked";
    private static final String IS_SECOND_FRAGMENT_UNLOCKED = "is_second_fragment_unlocked";
    private static final String CREATED_LINK_JSON = "created_list_json";
    private static final String HEIGHT_300_250 = "HEIGHT_300_250";

    private static SharedPreferences sPref;

    public static void initSharedPreferences(Context context) {
        // Only the first context takes effect; later calls leave the existing instance in place.
        if (sPref == null) {
            sPref = context.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
        }
    }

    static long getAdsTime() {
        // Returns 0 when no time has ever been stored.
        return sPref.getLong(TIME_ADS_SHOWED, 0);
    }

    static void setAdsTime(long adsShowed) {
        SharedPreferences.Editor editor = sPref.edit();
        editor.putLong(TIME_ADS_SHOWED, adsShowed);
        editor.apply();
    }

    public static int getCoinsCount() {
        // A fresh install reads 0 coins.
        return sPref.getInt(COINS_COUNT, 0);
    }

    public static void setCoinsCount(int coinsCount) {
        SharedPreferences.Editor editor = sPref.edit();
        editor.putInt(COINS_COUNT, coinsCount);
        editor.apply();
    }

    public static boolean isFourthFragmentUnlocked() {
        return sPref.getBoolean(IS_FOURTH_FRAGMENT_UNLOCKED, false);
    }

    public static String getSaveCreatedLinkJson() {
        // Returns an empty string when no JSON has been saved yet.
        return sPref.getString(CREATED_LINK_JSON, "");
    }

    public static void setSaveCreatedLinksJson(String json) {
        SharedPreferences.Editor editor = sPref.edit();
        editor.putString(CREATED_LINK_JSON, json);
        editor.apply();
    }

    public static int getAdsHeight() {
        // Defaults to 250 when no height has been stored.
        return sPref.getInt(HEIGHT_300_250, 250);
    }

    public static void setAdsHeight(int height) {
        SharedPreferences.Editor editor = sPref.edit();
        editor.putInt(HEIGHT_300_250, height);
        editor.apply();
    }

    public static void set(EnumInteger key, int val) {
        SharedPreferences.Editor editor = sPref.edit();
        editor.putInt(key.getName(), val);
        // commit writes synchronously on the calling thread, unlike the apply calls above.
        editor.commit();
    }

    public static void set(EnumString key, String val) {
        SharedPreferences.Editor editor = sPref.edit();
        editor.putString(key.getName(), val);
        editor.commit();
    }

    public static String get(EnumString type) {
        // Falls back to the default value carried by the enum constant when the key is absent.
        return sPref.getString(type.getName(), type.getDefaultValue());
    }
}
