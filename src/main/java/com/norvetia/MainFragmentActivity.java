/*
 * Main screen: a bottom navigation bar bound to the nav host, a banner ad, and an interstitial
 * shown when the user comes back to this screen. The starting tab comes from the stored "tabs"
 * preference. A stored "1" selects home and any other value selects dashboard. The resume and
 * showing flags link onPause and onResume, so a return from another screen shows the interstitial.
 * A return from the interstitial itself shows none.
 */
package com.norvetia;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainFragmentActivity extends AppCompatActivity {
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Set in onPause and cleared in onResume; true means the next resume should try the
     * interstitial.
     */
    boolean resume = false;
    /**
     * True from showing an interstitial until the following onPause, so the pause the ad causes
     * queues no other.
     */
    boolean showing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_fragment);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(R.id.navigation_home, R.id.navigation_dashboard).build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Bottom navigation items now switch nav destinations, and the selected item follows
        // navigation.
        NavigationUI.setupWithNavController(navView, navController);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        this.mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.mAdView.loadAd(adRequest);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        this.mInterstitialAd = new InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // If no value is stored, equals on null throws, and the empty catch keeps the navigation's
        // default selection.
        try {
            if (PersistanceMemory.getSavedPreferences(this, "tabs").equals("1")) {
                navView.setSelectedItemId(R.id.navigation_home);
            } else {
                navView.setSelectedItemId(R.id.navigation_dashboard);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Trace: leaving for another screen sets resume true; coming back shows the ad and sets
        // showing; that pause clears both, so closing the ad shows nothing. The first resume after
        // onCreate shows none.
        if (this.resume) {
            AdRequest adRequest = new AdRequest.Builder().build();
            this.mAdView.loadAd(adRequest);
            if (this.mInterstitialAd.isLoaded()) {
                this.mInterstitialAd.show();
                this.showing = true;
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        }
        // Cleared so a later resume with no pause in between shows no ad.
        this.resume = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Starts a fresh interstitial load while paused so one may be ready when onResume checks
        // isLoaded(). The pause that the interstitial itself causes shows none when it closes.
        this.resume = !this.showing;
        this.showing = false;
        this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
