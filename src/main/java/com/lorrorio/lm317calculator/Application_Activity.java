/*
 * Shows a screen whose only logic is an optional promotional banner image, switched on or off by a
 * Firebase Remote Config flag. onCreate inflates the layout, turns on the action bar Up arrow,
 * finds the banner and then starts the config fetch. When the fetch completes, its callback reads
 * the flag and hands it to controlCustomBannerAd, which sets the banner's visibility and makes a
 * tap open a web link taken from string resources.
 */
package com.lorrorio.lm317calculator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;

public class Application_Activity extends AppCompatActivity {
    private static final String TAG = "Application_Activity";

    AppCompatImageView ivAd;

    FirebaseRemoteConfig firebaseRemoteConfig;
    HashMap<String, Object> rcDefaultsMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Must be assigned before setupFirebaseRemoteConfig runs, because the fetch callback
        // dereferences ivAd.
        ivAd = findViewById(R.id.customAd);

        setupFirebaseRemoteConfig();
    }

    //Action bar Up button closes this screen
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupFirebaseRemoteConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // A minimum interval of 0 lets every fetch go to the server instead of reusing a recently
        // cached result.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();

        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        rcDefaultsMap = new HashMap<>();

        // The default of 0 is what getDouble returns when no server value has been activated,
        // which leaves the banner hidden.
        rcDefaultsMap.put("jlcpcb_custom_ad_lm317_app", 0);

        firebaseRemoteConfig.setDefaults(rcDefaultsMap);

        // Only a successful fetch reaches controlCustomBannerAd; on failure the banner keeps
        // whatever visibility the layout gives it.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            if (task.isSuccessful()){
                // The flag is read as a double and truncated by the cast, so 1.0 and 1.7 both
                // become 1 and show the banner, while 0.9 becomes 0.
                int customAdPref = (int) firebaseRemoteConfig.getDouble("jlcpcb_custom_ad_lm317_app");
                Log.d(TAG, "setupFirebaseRemoteConfig customAdPref: " + customAdPref);
                controlCustomBannerAd(customAdPref);
            }
        });
    }

    private void controlCustomBannerAd(int customAdPref) {
        if (customAdPref == 1) {
            ivAd.setVisibility(View.VISIBLE);
        }
        else {
            // Every value other than exactly 1, including the default 0, hides the banner with
            // GONE so it takes no layout space.
            ivAd.setVisibility(View.GONE);
        }

        ivAd.setOnClickListener(v -> {
            Intent openLink = new Intent(Intent.ACTION_VIEW);
            openLink.setData(Uri.parse(getResources().getString(R.string.jlcpcb_web_link)));
            startActivity(openLink);
        });
    }
}
