package com.qualetra.app.webview.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsStore {
    private SharedPreferences preferences;

    protected SharedPrefsStore(String name, Context context) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public float getFloat(String str, float defaultValue) {
        return this.preferences.getFloat(str, defaultValue);
    }

    public int getInt(String str, int defaultValue) {
        return this.preferences.getInt(str, defaultValue);
    }

    public long getLong(String str, long j) {
        return this.preferences.getLong(str, j);
    }

    public String getString(String str, String defaultValue) {
        return this.preferences.getString(str, defaultValue);
    }

    public boolean getBoolean(String str, boolean defaultValue) {
        return this.preferences.getBoolean(str, defaultValue);
    }

    public void putFloat(String str, float f) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putFloat(str, f);
        edit.commit();
    }

    public void putInt(String str, int value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putInt(str, value);
        edit.commit();
    }

    public void putLong(String str, long value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putLong(str, value);
        edit.commit();
    }

    public void putString(String str, String value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString(str, value);
        edit.commit();
    }

    public void putBoolean(String str, boolean value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putBoolean(str, value);
        edit.commit();
    }
}
