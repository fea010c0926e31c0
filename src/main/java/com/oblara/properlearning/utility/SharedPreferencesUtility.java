/*
 * Wraps one private SharedPreferences file with typed getters and setters. The constructor opens
 * the file and a single Editor, which every setter reuses. Each setter puts a value and then calls
 * commit, which writes synchronously and blocks the calling thread. Each getter reads directly
 * with a default supplied by the caller.
 */
package com.oblara.properlearning.utility;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class SharedPreferencesUtility {
    private static final String Hourly_PREF = "hourly_preferences";
    private SharedPreferences sharedPref;
    private SharedPreferences.Editor editor;

    public SharedPreferencesUtility(Context context) {
        // Every instance, whatever Context it is given, opens the same named file, so all
        // instances see the same keys.
        sharedPref = context.getSharedPreferences(Hourly_PREF, Context.MODE_PRIVATE);
        editor = sharedPref.edit();
    }

    public void setString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key, String def_value) {
        return sharedPref.getString(key, def_value);
    }

    public String getPreferenceString(String key, String defValue) {
        return sharedPref.getString(key, defValue);
    }

    public boolean getPreferenceBoolean(String key, boolean defValue) {
        return sharedPref.getBoolean(key, defValue);
    }

    /**
     * Uses the same storage as getPreferenceBoolean, so the two names share keys.
     */
    public void setServiceBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getServiceBoolean(String key, boolean defValue) {
        return sharedPref.getBoolean(key, defValue);
    }

    public void setStringSet(String key, Set<String> values) {
        editor.putStringSet(key, values);
        editor.commit();
    }

    public Set<String> getStringSet(String key, Set<String> defValues) {

        return sharedPref.getStringSet(key, defValues);
    }

    public void clearAllPreference() {
        System.out.println("onOptionsItemSelected clearAllPreference ");
        // Removes every key in this file, including login and user entries, before committing.
        editor.clear();
        editor.commit();

    }

    public void setInteger(String key, int val) {
        editor.putInt(key, val);
        editor.commit();
    }

    /**
     * Throws ClassCastException if the key holds a non-int value.
     */
    public int getInteger(String key, int defValue) {
        return sharedPref.getInt(key, defValue);
    }

    /**
     * Tells a missing key apart from one stored with the default value.
     */
    public boolean getContained(String key) {
        return sharedPref.contains(key);
    }

    public int getPreferenceInteger(String key, int defValue) {
        return sharedPref.getInt(key, defValue);
    }
}
