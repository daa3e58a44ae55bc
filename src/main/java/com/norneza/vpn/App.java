/*
 * Prepares process-wide state before any activity runs: preference access first, then the server
 * list that every screen reads through a static field.
 */
package com.norneza.vpn;

import android.app.Application;

import com.norneza.vpn.activity.BaseActivity;
import com.norneza.vpn.data.ServerLoader;
import com.norneza.vpn.util.VpnPrefs;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        VpnPrefs.init(this);
        BaseActivity.serverLoader = new ServerLoader(this);
    }
}
