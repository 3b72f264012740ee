package com.zalleRex.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences. Every member is static: most callers reach them through a
 * PrefUtils field that is never assigned.
 */
public class PrefUtils {

    private static final String PREFS_NAME = "zalleRexPrefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getFromPrefs(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void saveToPrefs(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void removeFromPrefs(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static void removeAllFromPrefs(Context context) {
        prefs(context).edit().clear().apply();
    }
}
