/*
 * Drives the connect flows through real activities under Robolectric and checks the static
 * connectedServer after each action. The tests cover the home connect button, the
 * preferred-country setting, the country picker, the per-country server list and the details
 * screen with its disconnect button. Each test that connects leaves connectedServer set, so it is
 * cleared after every test.
 */
package com.norneza.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norneza.vpn.activity.BaseActivity;
import com.norneza.vpn.activity.MainActivity;
import com.norneza.vpn.activity.VPNInfoActivity;
import com.norneza.vpn.activity.VPNListActivity;
import com.norneza.vpn.model.Server;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Random connect, country picker, server list, connection details. */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

    @After
    public void disconnect() {
        // connectedServer is static, so without this a connection made in one test would appear in
        // the next.
        BaseActivity.connectedServer = null;
    }

    private static String nextActivity(Activity activity) {
        // Pops the next started intent; when no activity was started the intent is null and this
        // throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void prefer(String country) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("selectedCountry", country).commit();
    }

    @Test
    public void connectButtonConnectsARandomServerThenOpensItsDetails() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        Button connect = home.findViewById(R.id.homeBtnRandomConnection);
        connect.performClick();
        Server server = BaseActivity.connectedServer;
        assertTrue(server.getHost().endsWith(".vpn.example.com"));
        assertEquals(VPNInfoActivity.class.getName(), nextActivity(home));

        // After pause and resume the status reflects the connection, so its blinking animation is
        // gone. A second click must keep the same server and only reopen the details.
        controller.pause().resume();
        assertNull(home.findViewById(R.id.elapse2).getAnimation());
        connect.performClick();
        assertSame(server, BaseActivity.connectedServer);
        assertEquals(VPNInfoActivity.class.getName(), nextActivity(home));
    }

    @Test
    public void preferredCountryIsConnectedOrNamedInAnErrorWhenTheListLacksIt() {
        // Stored under the key that VpnPrefs reads; the value is matched against the server list's
        // country name.
        prefer("USA");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button connect = home.findViewById(R.id.homeBtnRandomConnection);
        connect.performClick();
        assertEquals("US", BaseActivity.connectedServer.getCountryCode());

        BaseActivity.connectedServer = null;
        // Drops the details intent from the first click, so the final null check sees only the
        // second click.
        shadowOf(home).clearNextStartedActivities();
        prefer("Atlantis");
        connect.performClick();
        // A stored name that matches no country leaves connectedServer unset and starts no
        // activity, and the toast names that country.
        assertEquals("No server found in Atlantis", ShadowToast.getTextOfLatestToast());
        assertNull(BaseActivity.connectedServer);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void pickerListsLocalizedCountriesAndOpensTheServersOfTheTappedOne() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs pending main-thread work so the toolbar menu is ready before its item is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = home.findViewById(R.id.toolbarr);
        home.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.actionSpeed));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = popup.getContentView().findViewById(R.id.homeCountryList);
        // Four countries come from the list, and item 1 shows the localized name rather than the
        // list's own name for that country.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("United States", list.getAdapter().getItem(1));

        list.performItemClick(null, 1, 1);
        assertFalse(popup.isShowing());
        Intent servers = shadowOf(home).getNextStartedActivity();
        assertEquals(VPNListActivity.class.getName(), servers.getComponent().getClassName());
        // The list screen receives the country code, not the name.
        assertEquals("US", servers.getStringExtra("country"));
    }

    @Test
    public void tappedServerInTheListIsConnected() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VPNListActivity.class)
                .putExtra("country", "DE");
        VPNListActivity activity = Robolectric.buildActivity(VPNListActivity.class, intent)
                .setup().get();
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content))
                .getChildAt(0);
        // Two servers share the code DE; position 1 is the second one in file order.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        assertEquals("de2.vpn.example.com", BaseActivity.connectedServer.getHost());
        assertEquals(VPNInfoActivity.class.getName(), nextActivity(activity));
    }

    @Test
    public void detailsShowTheServerAndDisconnectClearsIt() {
        // Set before creation because VPNInfoActivity reads connectedServer in onCreate.
        BaseActivity.connectedServer = new Server("jp1.vpn.example.com", "Japan", "JP");
        VPNInfoActivity info = Robolectric.buildActivity(VPNInfoActivity.class).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) info.findViewById(android.R.id.content))
                .getChildAt(0);
        assertEquals("Japan\njp1.vpn.example.com",
                ((TextView) layout.getChildAt(0)).getText().toString());
        layout.getChildAt(1).performClick();
        assertNull(BaseActivity.connectedServer);
        assertTrue(info.isFinishing());
    }
}
