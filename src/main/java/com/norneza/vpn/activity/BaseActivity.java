/*
 * Keeps the state every screen shares in static fields, which the application class sets and
 * subclasses read: the loaded server list and the server last connected. A subclass picks a
 * country with getRandomCountry, startVpnConnection chooses one of that country's servers, and
 * connect records the server and can open the details screen. Screen size and localized country
 * names are read again on each activity creation.
 */
package com.norneza.vpn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;

import com.norneza.vpn.R;
import com.norneza.vpn.data.ServerLoader;
import com.norneza.vpn.model.Country;
import com.norneza.vpn.model.Server;
import com.norneza.vpn.tunnel.VpnTunnel;
import com.norneza.vpn.util.CountryNames;
import com.norneza.vpn.util.VpnPrefs;

import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * What every screen shares: the server list, the connected server (null while no VPN is
 * connected) and connecting to a server.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set by App.onCreate before any activity is created; every method here that reads servers
     * needs it to be non-null.
     */
    public static ServerLoader serverLoader;
    public static Server connectedServer;

    private static final Random random = new Random();

    protected int screenWidth;
    protected int screenHeight;
    /**
     * Maps an ISO country code to its name in the device language, e.g. DE to Germany on an
     * English device.
     */
    protected Map<String, String> localizedCountryNames;

    public static void logEvent(String event) {
        Log.i("VpnEvent", event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        localizedCountryNames = CountryNames.getNames();
    }

    /**
     * A subclass whose layout has a drawer with id drawer_layout returns true; onBackPressed then
     * looks that view up, so returning true without that view fails there.
     */
    protected boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (isDrawerEnabled()) {
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * The preferred country from the settings when one is stored, else a random one. Null when
     * the list has no such country, or no country at all.
     */
    protected Country getRandomCountry() {
        List<Country> countries = serverLoader.getCountries();
        String selected = VpnPrefs.getSelectedCountry();
        if (selected == null) {
            return countries.isEmpty() ? null : countries.get(random.nextInt(countries.size()));
        }
        // The stored value is compared with the country name column of the server list, not with
        // the code or the localized name; a stored name that matches nothing, such as Atlantis,
        // gives null instead of a random pick.
        for (Country country : countries) {
            if (country.getName().equals(selected)) {
                return country;
            }
        }
        return null;
    }

    protected void startVpnConnection(Country country, boolean randomServer, boolean openInfo) {
        // The country needs at least one server, because with none nextInt(0) or get(0) throws.
        // With randomServer false, the first server in file order is used.
        List<Server> servers = serverLoader.getServers(country.getCountryCode());
        connect(servers.get(randomServer ? random.nextInt(servers.size()) : 0), openInfo);
    }

    protected void connect(Server server, boolean openInfo) {
        // VPNInfoActivity reads connectedServer in its onCreate, so it is set before the details
        // screen starts.
        connectedServer = VpnTunnel.connect(server);
        if (openInfo) {
            startActivity(new Intent(this, VPNInfoActivity.class));
        }
    }
}
