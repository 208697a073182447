/*
 * Base for stores that each wrap one SharedPreferences file in private mode, with typed getters
 * that delegate to it and a clear through one editor made at construction. The constructor calls
 * the subclass's getPreferencesName, so that method runs before the subclass's own fields are set
 * and must not depend on them.
 */
package com.didi.sdk.foundation.passport.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.tools.utils.TextUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class KeyValueStore {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public KeyValueStore(Context context) {
        String preferencesName = getPreferencesName();
        if (TextUtil.isEmpty(preferencesName)) {
            // For example, a subclass returning "" or null would use a file named after its simple
            // class name.
            preferencesName = this.getClass().getSimpleName();
        }

        preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        // One editor is made per instance and reused, so every clear on this store goes through
        // it.
        editor = preferences.edit();
    }


    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public String getString(String key, String defaultValue) {
        // Getters return defaultValue when the key is absent; a key stored with another type makes
        // SharedPreferences throw ClassCastException.
        return preferences.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }


    public void clear() {
        // Clears the file on the shared editor and applies it.
        editor.clear().apply();
    }

    /**
     * Returns the preferences file name. When it is empty, the class's simple name is used instead.
     */

    protected abstract String getPreferencesName();

}
