/*
 * Base for key-value stores backed by a private SharedPreferences file whose name is nth_ followed
 * by the scope name, for example nth_SESSION. Every value is written as a string, longs included,
 * and each write is applied at once through a single shared editor.
 */
package com.zenrerix.nlogger.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseStorage {

    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;
    protected Context context;

    enum StorageScope {
        APPLICATION,
        DEVICE,
        SESSION
    }

    public void clear(){
        editor.clear().apply();
    }

    public String getString(final String name){
        // A missing key reads as an empty string.
        return getStringOrDefault(name, "");
    }

    public String getStringOrDefault(final String name, final String defaultValue){
        return prefs.getString(name, defaultValue);
    }

    public Map<String, String> getAll(){
        Map<String, ?> items = prefs.getAll();
        Map<String, String> map = new HashMap<>();

        for(Map.Entry<String, ?> entry : items.entrySet()) {
            // Each value is turned into text with toString, so callers always receive strings.
            map.put(entry.getKey(), entry.getValue().toString());
        }

        return map;
    }

    public void putLong(final String name, long value){
        // A long is stored as decimal text, so readers parse it back, for example with
        // Long.valueOf.
        editor.putString(name, String.valueOf(value)).apply();
    }

    public void putString(final String name, String value){
        editor.putString(name, value).apply();
    }

    public void putAll(final Map<String, String> items){
        // Each entry is applied as a separate write rather than as one batch.
        for (Map.Entry<String, String> entry : items.entrySet()) {
            this.putString(entry.getKey(), entry.getValue());
        }
    }

    public void remove(final String name){
        editor.remove(name).apply();
    }

    public BaseStorage(final Context context, StorageScope scope) {
        this.context = context;
        prefs = context.getSharedPreferences("nth_" + scope.name(), Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

}
