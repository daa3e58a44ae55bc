/*
 * Checks the home screen's drawer items, the back key with an open drawer, the privacy policy
 * screen and the country preference on the settings screen. A drawer tap calls the activity's item
 * handler directly and then advances the drawer's slide by hand, because no frames are drawn. Each
 * tap is expected to close the drawer and, for most items, to start one activity whose intent is
 * returned for checking. The settings test also reads the stored choice back through VpnPrefs.
 */
package com.norneza.vpn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norneza.vpn.activity.MainActivity;
import com.norneza.vpn.activity.SettingsActivity;
import com.norneza.vpn.activity.TOSActivity;
import com.norneza.vpn.util.VpnPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Drawer, about dialog, privacy policy, settings. */
@RunWith(RobolectricTestRunner.class)
public class DrawerSettingsTest {

    /**
     * Store page address that the share text ends with and that the rate and more-apps intents
     * carry as data.
     */
    private static final String STORE =
            "https://play.google.com/store/apps/details?id=com.norneza.vpn";

    private MainActivity home;
    private DrawerLayout drawer;

    /** Runs the frames of the drawer's slide, which Robolectric does not draw. */
    private void settle() {
        // Sixty steps of 16 ms, about one second in all, each letting the drawer's scroller
        // advance; with fewer frames the slide might not finish.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /** Opens the drawer, taps the item and checks that the drawer closed. */
    private Intent tap(int itemId) {
        // Opened without animation, so the drawer is fully open at once.
        drawer.openDrawer(GravityCompat.START, false);
        NavigationView nav = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(nav.getMenu().findItem(itemId));
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Null when the item started no activity, as with the about item, which opens a dialog
        // instead.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void drawerItemsDoTheirWorkAndCloseTheDrawer() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = home.findViewById(R.id.drawer_layout);
        assertEquals(MainActivity.class.getName(), tap(R.id.nav_home).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(),
                tap(R.id.nav_setting).getComponent().getClassName());
        assertEquals(TOSActivity.class.getName(),
                tap(R.id.privacypolicy).getComponent().getClassName());
        // Share wraps a send intent in a chooser, and the shared text ends with the store address.
        Intent share = tap(R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
        assertEquals(STORE, tap(R.id.rate_us).getDataString());
        assertEquals(STORE, tap(R.id.moreapp).getDataString());

        assertNull(tap(R.id.about_me));
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // The dialog shows the app's version code and version name after fixed labels.
        assertEquals("Version Code : 2",
                ((TextView) about.findViewById(R.id.version_code)).getText().toString());
        assertEquals("Version Name : 2.0",
                ((TextView) about.findViewById(R.id.version_name)).getText().toString());
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // The first back only closes the open drawer; the activity finishes on the second.
        home.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void privacyPolicyShowsThePolicyText() {
        TOSActivity tos = Robolectric.buildActivity(TOSActivity.class).setup().get();
        // The activity's content view is a single TextView that holds the policy string.
        assertEquals(tos.getString(R.string.privacy_policy_text),
                ((TextView) shadowOf(tos).getContentView()).getText().toString());
    }

    private static ListPreference countryPreference(SettingsActivity settings) {
        // Runs pending main-thread work so the preference fragment is attached before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        // selectedCountry is the same key that VpnPrefs.getSelectedCountry reads.
        return (ListPreference) ((PreferenceFragment) settings.getFragmentManager()
                .findFragmentById(R.id.preferenceContent)).findPreference("selectedCountry");
    }

    @Test
    public void settingsListCountriesAndStoreTheFirstWhenNoneIsChosen() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListPreference country = countryPreference(settings);
        // Entries are the labels shown and values are what gets stored: the US shows as United
        // States but stores USA, the name used in the server list.
        assertArrayEquals(new CharSequence[] {"Germany", "United States", "Japan", "Netherlands"},
                country.getEntries());
        assertArrayEquals(new CharSequence[] {"Germany", "USA", "Japan", "Netherlands"},
                country.getEntryValues());
        // Opening settings with nothing stored saves the first value, Germany.
        assertEquals("Germany", VpnPrefs.getSelectedCountry());

        country.setValue("Japan");
        // A second settings screen must not overwrite an existing choice with the first value.
        countryPreference(Robolectric.buildActivity(SettingsActivity.class).setup().get());
        assertEquals("Japan", VpnPrefs.getSelectedCountry());

        Toolbar toolbar = settings.findViewById(R.id.preferenceToolbar);
        assertEquals(settings.getString(R.string.app_name), toolbar.getTitle());
        // The toolbar's navigation button is its ImageButton child, and clicking it must finish
        // the screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(settings.isFinishing());
    }
}
