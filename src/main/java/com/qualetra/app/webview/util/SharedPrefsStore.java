/*
 * Wraps a named, app-private SharedPreferences file in typed getters and putters. Each getter
 * returns the stored value or the given default when the key is missing. Each putter opens its own
 * editor and commits a single key, so a batch of puts means a batch of separate disk writes.
 */
package com.qualetra.app.webview.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsStore {
    private SharedPreferences preferences;

    /**
     * Protected, so it is built only by subclasses or classes in this package, which choose the
     * file name.
     */
    protected SharedPrefsStore(String name, Context context) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public float getFloat(String key, float defaultValue) {
        return this.preferences.getFloat(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return this.preferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return this.preferences.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return this.preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return this.preferences.getBoolean(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        // commit() writes synchronously and blocks the caller until the file is saved; its boolean
        // result is ignored here.
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putFloat(key, value);
        edit.commit();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putLong(key, value);
        edit.commit();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString(key, value);
        edit.commit();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }
}
