/*
 * Home screen of the VPN app: it sets up the toolbar, navigation drawer, and banner and
 * interstitial ads, then shows the connection status and a server-count arc chart. Connection
 * state comes from BaseActivity.connectedServer. onCreate draws the first state, and onResume
 * redraws it each time the screen returns and sets the connected flag that the main connect button
 * reads. That button either connects to a random country or, when already connected, opens
 * VPNInfoActivity. The toolbar action opens a popup list of countries, and picking one opens
 * VPNListActivity for that country code.
 */
package com.norneza.vpn.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import com.norneza.vpn.R;
import com.norneza.vpn.model.Country;
import com.norneza.vpn.util.VpnPrefs;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Anchor view over which the country popup is shown, centered.
     */
    private RelativeLayout homeLayout;
    /**
     * Shared by createPopup and showCountryPicker. Each createPopup call replaces it, and the
     * list's click handler dismisses whichever popup is current.
     */
    private PopupWindow countryPopup;
    DrawerLayout drawerLayout;
    private List<Country> countries;
    /**
     * Set only in onResume from BaseActivity.connectedServer. onResume always runs after onCreate,
     * so the flag is set before the connect button can be tapped.
     */
    Boolean connected = false;
    TextView centerText;
    /**
     * statusArc stays visible. progressArc is hidden in onCreate but still gets its series and
     * animation events.
     */
    DecoView statusArc,progressArc;
    /**
     * Inflates layoutId and wraps it in a new countryPopup sized as fractions of the screen,
     * picking the landscape or portrait pair by the current orientation. For example, portrait
     * with 0.8 and 0.7 on a 1080 by 1920 screen gives 864 by 1344 pixels; the int cast drops any
     * fraction.
     */
    private View createPopup(int layoutId, float landscapeWidth, float
            landscapeHeight, float portraitWidth, float portraitHeight) {
        LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(layoutId, null);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            countryPopup = new PopupWindow(popupView, (int) (screenWidth * landscapeWidth),
                    (int) (screenHeight * landscapeHeight));
        } else {
            countryPopup = new PopupWindow(popupView, (int) (screenWidth * portraitWidth), (int)
                    (screenHeight * portraitHeight));
        }
        // Focusable so the list receives touch and key input; touches outside the window are not
        // passed as outside touches.
        countryPopup.setOutsideTouchable(false);
        countryPopup.setFocusable(true);
        countryPopup.setBackgroundDrawable(new BitmapDrawable());
        return popupView;
    }
    /**
     * Links the drawer to the toolbar's toggle icon. drawerLayout must be assigned before this
     * runs, because the method reads that field.
     */
    private void setupDrawer(Toolbar toolbar) {
        ActionBarDrawerToggle actionBarToggle = new ActionBarDrawerToggle(this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarToggle);
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }
        });
        // Makes the toolbar icon match the drawer's current open or closed state.
        actionBarToggle.syncState();
    }
    /**
     * Only the country code is passed to VPNListActivity, under the "country" extra.
     */
    private void openServerList(Country country) {
        Intent serverList = new Intent(this.getApplicationContext(), VPNListActivity.class);
        serverList.putExtra("country", country.getCountryCode());
        startActivity(serverList);
    }
    /**
     * Builds the about dialog from R.layout.about. The version text views are looked up after
     * build, once the custom view exists, and then filled with fixed text.
     */
    private void showAboutDialog() {

        MaterialDialog.Builder dialog = new MaterialDialog.Builder(MainActivity.this);
        dialog.title(R.string.app_name);
        dialog.customView(R.layout.about, true);
        dialog.titleColor(getResources().getColor(R.color.blue));
        dialog.icon(getResources().getDrawable(R.mipmap.ic_launcher));
        dialog.limitIconToDefaultSize();
        dialog.backgroundColorRes(android.R.color.white);
        MaterialDialog materialdialog = dialog.build();
        TextView versionCodeText = (TextView) materialdialog.findViewById(R.id
                .version_code);
        TextView versionNameText = (TextView) materialdialog.findViewById(R.id
                .version_name);
        versionCodeText.setText("Version Code : " + 2);
        versionNameText.setText("Version Name : 2.0");
        materialdialog.show();
    }
    private void setupNavigation() {
        NavigationView navigationView = findViewById(R.id.nav_view);
        // A null tint list keeps the drawer icons in their own colors instead of one shared tint.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);
    }

    private Toolbar setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbarr);

        setSupportActionBar(toolbar);
        return toolbar;
    }

    /**
     * Sends each drawer item to its screen or action, then always closes the drawer and returns
     * true to mark the selection as handled. An id not listed here only closes the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Starts a new MainActivity on top of this one; no flags are set that would reuse the
        // current instance.
        if (id == R.id.nav_home) {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);

        } else if (id == R.id.nav_setting) {
            Intent i = new Intent(this, SettingsActivity.class);
            startActivity(i);

        } else if (id == R.id.nav_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share App");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Best Free and Fast Vpn app download now. https://play.google" +
                    ".com/store/apps/details?id=com.norneza.vpn");
            Intent shareIntent = Intent.createChooser(sendIntent, "Share via");
            startActivity(shareIntent);
        } else if (id == R.id.rate_us) {
            Intent openPlaystore = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.norneza.vpn"));
            startActivity(openPlaystore);
        } else if (id == R.id.about_me) {
            showAboutDialog();
        }
        else if (id == R.id.privacypolicy) {
            Intent i = new Intent(this, TOSActivity.class);
            startActivity(i);
        }
        else if (id == R.id.moreapp) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.norneza.vpn");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            // First opens the link with flags that put it in a separate task and keep it out of
            // history. If no activity accepts it, the same link is retried as a plain view; a
            // second failure is not caught.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.norneza.vpn")));
            }

        }
        drawerLayout.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * True for this screen, which has a navigation drawer.
     */
    @Override
    protected boolean isDrawerEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_main);
        homeLayout = findViewById(R.id.homeContextRL);
        // Read once here. showCountryPicker indexes this list by the position of the tapped row.
        countries = BaseActivity.serverLoader.getCountries();
        RippleBackground rippleBackground = findViewById(R.id
                .content);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.setBackgroundResource(R.color.treansparent_Black);
        // Must run before getSupportActionBar, which returns null until a toolbar is installed as
        // the action bar.
        Toolbar toolbar = setupToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawerLayout.setBackgroundTintList(null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(MainActivity.this,R.color.black));
        }
        // Called after drawerLayout is found, since setupDrawer uses that field.
        setupDrawer(toolbar);
        setupNavigation();
        // The ad SDK is initialized before the first ad request below.
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        final AdView mAdView = findViewById(R.id.admob_adview);
        mAdView.loadAd(new AdRequest.Builder().build());
        // A failed banner load is requested again immediately. The c() override also requests a
        // new banner.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void a() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                mAdView.loadAd(new AdRequest.Builder().build());

            }

            @Override
            public void c() {

                mAdView.loadAd(new AdRequest.Builder().build());

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void e() {

            }


        });
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit));

        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Shows the interstitial as soon as it finishes loading, so one appears each time this
        // screen is created.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
        final Button button = findViewById(R.id.elapse2);
        // Initial state from connectedServer. onResume runs next and sets the same views again, so
        // its text wins; for example, "Connected" replaces "Disconnect" on the status button.
        if (BaseActivity.connectedServer == null) {

            button.setText("No VPN Connected");

            button.setBackgroundResource(R.color.red);
            // Alpha goes from 0 to 1 over 2500 ms, reversed and repeated forever. The label fades
            // in for 2.5 s and out for 2.5 s, a 5 s blink cycle.
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(2500); //You can manage the blinking time with this parameter
            anim.setStartOffset(50);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);

            button.startAnimation(anim);
            final Button btnConnect = findViewById(R.id.homeBtnRandomConnection);
            btnConnect.setText("Connect");
            btnConnect.setBackgroundResource(R.drawable.round_go);
            btnConnect.setTextColor(Color.WHITE);
            rippleBackground.startRippleAnimation();
        }else{

            rippleBackground.startRippleAnimation();
            button.setText("Disconnect");
            button.setBackgroundResource(R.color.green);
            final Button btnConnect = findViewById(R.id.homeBtnRandomConnection);
            btnConnect.setText("Connected");
            btnConnect.setBackgroundResource(R.drawable.round_goback);
            btnConnect.setTextColor(Color.WHITE);
        }

        centerText = findViewById(R.id.centree);
        this.progressArc = findViewById(R.id.dynamicArcView2);
        this.statusArc = findViewById(R.id.dynamicArcView3);
        // The center label shows the total server count through the total_servers format string.
        long countVpn = BaseActivity.serverLoader.getServerCount();
        String title = String.format(getResources().getString(R.string.total_servers),countVpn);
        centerText.setText(title);
        this.statusArc.setVisibility(View.VISIBLE);
        this.progressArc.setVisibility(View.GONE);
        // Grey background track on a 0 to 100 range that starts empty.
        this.progressArc.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                .setRange(0, 100, 0)
                .setInterpolator(new AccelerateInterpolator())
                .build());

        new SeriesItem.Builder(Color.WHITE)
                .setRange(0, 100, 50)
                .setLineWidth(10f)
                .build();
        // Red series, also 0 to 100 and starting at 0. Its index is kept so the animation event
        // below can target it.
        final int series1Index = this.progressArc.addSeries(new SeriesItem.Builder(Color.parseColor("#DC143C"))
                .setRange(0, 100, 0)
                .setLineWidth(15f)
                .build());
        // Reveals the arc over 600 ms with no delay.
        this.progressArc.addEvent(new DecoEvent.Builder(DecoEvent.EventType
                .EVENT_SHOW, true)
                .setDelay(0L)
                .setDuration(600L)
                .build());
        // After 2 s, moves the red series to the server count on its 0 to 100 scale. When the move
        // ends, the center label is rewritten with the count read again.
        this.progressArc.addEvent(new DecoEvent.Builder(BaseActivity.serverLoader.getServerCount())
                .setIndex(series1Index)
                .setDelay(2000L)
                .setListener(new DecoEvent.ExecuteEventListener() {
                    @Override
                    public void onEventStart(DecoEvent event) {
                    }

                    @Override
                    public void onEventEnd(DecoEvent event) {

                        long countVpn3 = BaseActivity.serverLoader.getServerCount();
                        String title = String.format(getResources().getString(R.string.total_servers),countVpn3);
                        centerText.setText(title);
                    }
                })
                .build());

        final Button btnConnect = findViewById(R.id.homeBtnRandomConnection);
        // When not connected, logs the tap and connects to a random country. If no country is
        // returned, a toast names the selected country from VpnPrefs instead. When connected, the
        // tap opens VPNInfoActivity.
        btnConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!connected) {
                    BaseActivity.logEvent("homeBtnRandomConnection");
                    Country randomCountry = getRandomCountry();
                    if (randomCountry != null) {
                        startVpnConnection(randomCountry, true, true);
                    } else {
                        String alertMsg = String.format(getResources().getString(R.string.error_random_country), VpnPrefs.getSelectedCountry());
                        Toast.makeText(MainActivity.this, alertMsg, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Intent vpnInfo = new Intent(MainActivity.this, VPNInfoActivity.class);
                    startActivity(vpnInfo);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The actionSpeed item opens the country picker; every other item goes to the superclass.
        if (item.getItemId() == R.id.actionSpeed) {
            showCountryPicker();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Redraws the status label and connect button from connectedServer each time the screen comes
     * back, and sets connected for the click handler.
     */
    @Override
    protected void onResume() {
        super.onResume();
        final Button button = findViewById(R.id.elapse2);
        if (BaseActivity.connectedServer == null) {

            button.setText("No VPN Connected");
            button.setBackgroundResource(R.color.red);
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(2500); //You can manage the blinking time with this parameter
            anim.setStartOffset(50);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);

            button.startAnimation(anim);
            final Button btnConnect = findViewById(R.id.homeBtnRandomConnection);
            btnConnect.setText("Connect");
            btnConnect.setBackgroundResource(R.drawable.round_go);
            btnConnect.setTextColor(Color.WHITE);
            connected = false;
        }else{

            // Stops any blinking left over from an earlier not-connected state.
            button.clearAnimation();
            button.setText("Connected");
            connected = true;
            button.setBackgroundResource(R.color.green);
            final Button btnConnect = findViewById(R.id.homeBtnRandomConnection);
            btnConnect.setText("Connected");
            btnConnect.setBackgroundResource(R.drawable.round_goback);
            btnConnect.setTextColor(Color.WHITE);
        }
        // Asks for the options menu to be rebuilt, which runs onCreateOptionsMenu again.
        invalidateOptionsMenu();

    }

    /**
     * Builds one label per country, using localizedCountryNames by country code and falling back
     * to the country's own name. The list therefore has the same size and order as countries, so a
     * tap maps its position straight to countries.get(position). The popup takes 60 by 80 percent
     * of the screen in landscape and 80 by 70 percent in portrait.
     */
    public void showCountryPicker() {
        View popupView = createPopup(R.layout.choose_country, 0.6f, 0.8f, 0.8f, 0.7f);
        final List<String> listCountries = new ArrayList<String>();
        for (Country country : countries) {
            if (localizedCountryNames.get(country.getCountryCode()) != null) {
                listCountries.add(localizedCountryNames.get(country.getCountryCode()));
            } else {
                listCountries.add(country.getName());
            }
        }
        ListView choose_country = popupView.findViewById(R.id.homeCountryList);
        choose_country.setAdapter(new ArrayAdapter<String>(MainActivity.this, android.R.layout
                .simple_list_item_1, listCountries));
        choose_country.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed before the server list opens, so the popup does not stay over this
                // screen.
                countryPopup.dismiss();
                openServerList(countries.get(position));
            }
        });
        countryPopup.showAtLocation(homeLayout, Gravity.CENTER, 0, 0);
    }

}
