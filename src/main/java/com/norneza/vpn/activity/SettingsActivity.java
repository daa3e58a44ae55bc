/*
 * Settings screen: a toolbar whose navigation button finishes the activity, a preference fragment
 * placed in preferenceContent, and the same banner and interstitial ads as the home screen. The
 * fragment fills the selectedCountry list from a new ServerLoader, or removes the country category
 * when there are no countries.
 */
package com.norneza.vpn.activity;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.norneza.vpn.R;
import com.norneza.vpn.data.ServerLoader;
import com.norneza.vpn.model.Country;
import com.norneza.vpn.util.CountryNames;
import com.norneza.vpn.util.VpnPrefs;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

public class SettingsActivity extends PreferenceActivity {

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        // The ad SDK is initialized before the banner and interstitial requests below.
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        toolbar = findViewById(R.id.preferenceToolbar);
        toolbar.setTitle(R.string.app_name);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // replace rather than add, so the container holds one settings fragment.
        getFragmentManager()
                .beginTransaction().replace(R.id.preferenceContent, new SettingsFragment()).commit();

        final AdView mAdView = findViewById(R.id.admob_adview);
        mAdView.loadAd(new AdRequest.Builder().build());
        mAdView.setAdListener(new AdListener() {
            @Override
            public void a() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                // As on the home screen, each failed banner load is retried immediately.
                mAdView.loadAd(new AdRequest.Builder().build());

            }

            // Like the failure callback, c() requests a new banner.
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
        // Shown as soon as it loads, each time this screen is created.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fills the country list preference at runtime from server data; the rest of the screen comes
     * from R.xml.preferences.
     */
    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(R.xml.preferences);

            // A new ServerLoader built from the application context, not
            // BaseActivity.serverLoader.
            final ServerLoader serverLoader = new ServerLoader(getActivity().getApplicationContext());
            final List<Country> vpnCountries = serverLoader.getCountries();
            final CharSequence[] countryValues = new CharSequence[vpnCountries.size()];
            final CharSequence[] countryNames = new CharSequence[vpnCountries.size()];
            // Parallel arrays: index i of both comes from the same country. The stored value is
            // the country name, and the label is the CountryNames entry for its code when one
            // exists, or the name again; with no mapping, label and value match.
            for (int i = 0; i < vpnCountries.size(); i++) {
                countryValues[i] = vpnCountries.get(i).getName();
                countryNames[i] = CountryNames.getNames().get(vpnCountries.get(i).getCountryCode()) != null ?
                        CountryNames.getNames().get(vpnCountries.get(i).getCountryCode()) :
                        vpnCountries.get(i).getName();
            }

            final ListPreference preferredCountry = (ListPreference) this.findPreference("selectedCountry");
            // With no countries the whole category is removed. This branch also keeps
            // setValueIndex(0) from running on an empty list.
            if (countryNames.length == 0) {
                this.getPreferenceScreen().removePreference(this.findPreference("countryPriorityCategory"));
            } else {
                preferredCountry.setEntries(countryNames);
                preferredCountry.setEntryValues(countryValues);
                // When nothing has been chosen yet, the first country becomes the value, and
                // ListPreference saves it to preferences.
                if (VpnPrefs.getSelectedCountry() == null) {
                    preferredCountry.setValueIndex(0);
                }
            }
        }

    }
}
