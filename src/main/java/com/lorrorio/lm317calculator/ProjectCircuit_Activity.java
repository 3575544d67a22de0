/*
 * A menu screen whose two buttons open Circuit_Activity and Project_Activity, with a banner image
 * shown or hidden by a Firebase Remote Config flag that onCreate fetches.
 */
package com.lorrorio.lm317calculator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;

public class ProjectCircuit_Activity extends AppCompatActivity implements View.OnClickListener {


    Button btnCirc,btnPro;
   /**
    * The banner image; the Remote Config callback sets its visibility, so onCreate looks it up
    * before starting the fetch.
    */
   AppCompatImageView ivAd;   private static final String TAG = "ProjectCircuit_Activity";
    FirebaseRemoteConfig firebaseRemoteConfig;
    HashMap<String, Object> rcDefaultsMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_circuit_);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        btnCirc = findViewById(R.id.btnCircuit);
        btnPro = findViewById(R.id.btnProject);
        btnCirc.setOnClickListener(this);
        btnPro.setOnClickListener(this);

        ivAd = findViewById(R.id.customAd);
        setupFirebaseRemoteConfig();
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by reference against the fields bound in onCreate, and any other
        // view is ignored.
        if (v == btnCirc) {
            startActivity(new Intent(ProjectCircuit_Activity.this, Circuit_Activity.class));
        } else if (v == btnPro) {
            startActivity(new Intent(ProjectCircuit_Activity.this, Project_Activity.class));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow in the action bar closes this screen and returns to the activity that
            // started it.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupFirebaseRemoteConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of 0 makes fetchAndActivate contact the server every time
        // instead of reusing a recent result.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        rcDefaultsMap = new HashMap<>();
        // 1 shows the custom banner, anything else hides it
        rcDefaultsMap.put("jlcpcb_custom_ad_lm317_app", 0);
        // The defaults are set before any read, so a key missing on the server reads as 0 and
        // hides the banner.
        firebaseRemoteConfig.setDefaults(rcDefaultsMap);

        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> {
                    // Only a successful fetch changes the banner; after a failure it keeps the
                    // visibility from the layout.
                    if (task.isSuccessful()) {
                        // getDouble followed by an int cast: 1.0 becomes 1 and shows the banner,
                        // while 0.9 truncates to 0 and hides it.
                        int customAddStatus = (int) firebaseRemoteConfig.getDouble("jlcpcb_custom_ad_lm317_app");
                        Log.d(TAG, "setupFirebaseRemoteConfig customAdPref: " + customAddStatus);
                        controlCustomBannerAd(customAddStatus);
                    }
                });
    }

    /**
     * Any value other than exactly 1 hides the image with GONE, which also frees the space it
     * takes in the layout.
     */
    private void controlCustomBannerAd(int customAddStatus) {
        if (customAddStatus == 1) {
            ivAd.setVisibility(View.VISIBLE);
        } else {
            ivAd.setVisibility(View.GONE);
        }
        // The link comes from a string resource and opens through an implicit ACTION_VIEW intent.
        ivAd.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getResources().getString(R.string.jlcpcb_web_link)));
            startActivity(intent);
        });
    }
}
