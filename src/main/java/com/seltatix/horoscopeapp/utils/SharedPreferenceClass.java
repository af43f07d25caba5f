/*
 * Opens the app's private preference file "horoscope_prefs" when constructed and keeps it in a
 * field for the object's lifetime.
 */
package com.seltatix.horoscopeapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences.
 */
public class SharedPreferenceClass {

    private SharedPreferences sharedPreferences;

    public SharedPreferenceClass(Context context) {
        sharedPreferences = context.getSharedPreferences("horoscope_prefs", Context.MODE_PRIVATE);
    }
}
