package com.norneza.vpn.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The settings screen's preferences, readable from anywhere once App has called init.
 */
public class VpnPrefs {

    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The country name chosen on the settings screen, or null when none is stored. */
    public static String getSelectedCountry() {
        return prefs.getString("selectedCountry", null);
    }
}
