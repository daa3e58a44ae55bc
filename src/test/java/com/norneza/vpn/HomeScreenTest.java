/*
 * Checks the screen the launcher opens: its views, the interstitial shown once it has loaded, the
 * connection status refreshed on resume, the server count in the centre, the layout font and the
 * first-launch flag. Tests that set the static connectedServer rely on the cleanup that runs after
 * each test.
 */
package com.norneza.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norneza.vpn.activity.BaseActivity;
import com.norneza.vpn.activity.MainActivity;
import com.norneza.vpn.model.Server;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Start, status, server count, ads, font, first launch. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @After
    public void disconnect() {
        // Static state, reset so that a connected server does not leak into later tests.
        BaseActivity.connectedServer = null;
    }

    /** Starts the activity that the manifest names as launcher. */
    static ActivityController<? extends Activity> launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity that the manifest names, so these tests follow any change
        // there; setup then runs create, start and resume.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    @Test
    public void launcherOpensHomeScreenAndShowsTheLoadedInterstitial() throws Exception {
        MainActivity home = (MainActivity) launch().get();
        assertTrue(home.getApplication() instanceof App);
        assertNotNull(home.getSupportActionBar());
        assertNotNull(home.findViewById(R.id.nav_view));
        assertNotNull(home.findViewById(R.id.admob_adview));
        // The interstitial's load is reported on the main looper, so it runs before the log is
        // read, and the log line shows the ad was shown once loaded.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
    }

    @Test
    public void statusFollowsTheConnectedServerOnResume() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        Activity home = controller.get();
        Button status = home.findViewById(R.id.elapse2);
        Button connect = home.findViewById(R.id.homeBtnRandomConnection);
        // When nothing is connected, the status has a red background and blinks, and the button
        // uses the go drawable.
        assertEquals("No VPN Connected", status.getText().toString());
        assertEquals(home.getResources().getColor(R.color.red),
                ((ColorDrawable) status.getBackground()).getColor());
        assertNotNull(status.getAnimation());
        assertEquals("Connect", connect.getText().toString());
        assertEquals(R.drawable.round_go, shadowOf(connect.getBackground()).getCreatedFromResId());

        BaseActivity.connectedServer = new Server("de1.vpn.example.com", "Germany", "DE");
        // Pausing and resuming makes the screen read connectedServer again.
        controller.pause().resume();
        assertEquals("Connected", status.getText().toString());
        assertEquals(home.getResources().getColor(R.color.green),
                ((ColorDrawable) status.getBackground()).getColor());
        assertEquals("Connected", connect.getText().toString());
        assertEquals(R.drawable.round_goback,
                shadowOf(connect.getBackground()).getCreatedFromResId());
    }

    @Test
    public void centreShowsTheServerCountAgainWhenTheArcEventEnds() throws Exception {
        // Only created, not resumed, so the centre text comes from onCreate: the count of all six
        // servers in the list.
        Activity home = Robolectric.buildActivity(MainActivity.class).create().get();
        TextView centre = home.findViewById(R.id.centree);
        assertEquals("6 servers", centre.getText().toString());
        centre.setText("");
        // Three seconds of main-thread time lets the arc event end, which puts the count back and
        // leaves the arc visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("6 servers", centre.getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.dynamicArcView2).getVisibility());
    }

    @Test
    public void layoutTextsDrawInTheAssetFont() throws Exception {
        TextView centre = launch().get().findViewById(R.id.centree);
        // The font comes from the asset file, checked by the end of its family name.
        assertTrue(shadowOf(centre.getTypeface()).getFontDescription().getFamilyName()
                .endsWith("Montserrat-Regular.ttf"));
    }

    @Test
    public void freshInstallIsAFirstLaunchUntilTheFlagIsStored() {
        FirstLaunchPrefs prefs = new FirstLaunchPrefs(RuntimeEnvironment.getApplication());
        assertTrue(prefs.isFirstTimeLaunch());
        // The flag is persisted, so a new instance reads it back as no longer a first launch.
        prefs.setFirstTimeLaunch(false);
        assertFalse(new FirstLaunchPrefs(RuntimeEnvironment.getApplication()).isFirstTimeLaunch());
    }
}
