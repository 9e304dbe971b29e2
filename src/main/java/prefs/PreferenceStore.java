/*
 * Thin wrapper over one private SharedPreferences file opened at construction; reads fall back to
 * defaults, and each write or removal opens its own editor and applies it asynchronously.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file. Missing strings read as "" and missing numbers as 0.
 */
public class PreferenceStore {
    public final SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    /**
     * Each put applies on its own, so two puts are two apply calls rather than one batch.
     */
    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
