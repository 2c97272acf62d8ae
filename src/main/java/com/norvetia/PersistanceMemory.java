/*
 * Stores and reads string values in one private SharedPreferences file; the splash writes the tab
 * value under "tabs".
 */
package com.norvetia;

import android.content.Context;

/**
 * Small key/value store kept in the app's SharedPreferences.
 */
public class PersistanceMemory {

    private static final String PREFERENCES = "com.norvetia";

    /**
     * Returns the stored value, or null when nothing is stored under the key.
     */
    public static String getSavedPreferences(Context context, String key) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void savePreferences(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk later, so a read right
        // after sees the value.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
