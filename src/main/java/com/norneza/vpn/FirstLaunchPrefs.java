/*
 * Records whether the app is on its first launch as one boolean in a private preferences file. The
 * editor is created once in the constructor and reused by every write.
 */
package com.norneza.vpn;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstLaunchPrefs {

    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Context context;
    int mode = Context.MODE_PRIVATE;

    // Sharedpref file name
    private static final String PREF_NAME = "snow-intro-slider";

    // All Shared Preferences Keys
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    public FirstLaunchPrefs(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences(PREF_NAME, mode);
        editor = prefs.edit();
    }
    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        // commit saves the value to storage before returning.
        editor.commit();
    }
    public boolean isFirstTimeLaunch() {
        // Defaults to true when the key was never written, so a fresh install counts as a first
        // launch.
        return prefs.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
}
