/*
 * Computes the power dropped across the device as (Vin − Vout) × current from three text fields,
 * and lets the user save or browse results. onClick handles three buttons: calculate writes the
 * wattage into resultDissip, save asks for a name and passes the raw field texts and the shown
 * result to DatabaseHandler, and load opens PowerDissipiationListActivity. A Firebase Remote
 * Config flag decides whether the banner image is shown.
 */
package com.lorrorio.lm317calculator;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;

public class PowerDissipation_Activity extends AppCompatActivity implements View.OnClickListener {

    EditText vin, vout, crnt;
    TextView resultDissip;
    Button btnCalc;
    Button btnSave;
    Button btnLoad;
    DatabaseHandler databaseHandler;
    /**
     * The last toast shown, kept so the next message can cancel it.
     */
    Toast sToast;
    AppCompatImageView ivAd;
    private static final String TAG = "PowerDissipation_Activi";
    FirebaseRemoteConfig firebaseRemoteConfig;
    HashMap<String, Object> rcDefaultsMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_dissipation_);
        vin = findViewById(R.id.editVin);
        vout = findViewById(R.id.editVout);
        crnt = findViewById(R.id.editCrnt);
        resultDissip = findViewById(R.id.dissipResult);
        btnCalc = findViewById(R.id.btnDissipCalculate);
        btnSave = findViewById(R.id.btnDissipSave);
        btnLoad = findViewById(R.id.btnDissipLoad);
        btnCalc.setOnClickListener(this);
        btnLoad.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        // Created once per activity and used by the save dialog's OK handler.
        databaseHandler = new DatabaseHandler(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        ivAd = findViewById(R.id.customAd);
        setupFirebaseRemoteConfig();
    }

    @Override
    public void onClick(View view) {
        if (view == btnCalc) {

            // One blank field is enough to stop the calculation, and the result text keeps its
            // previous value.
            if (vin.getText().toString().isEmpty() || vout.getText().toString().isEmpty() || crnt.getText().toString().isEmpty()) {
                showToast("You Entered Nothing!!!");
            } else {
                try {
                    // current is entered in mA; result is truncated to three decimals
                    double calc = ((Double.parseDouble(vin.getText().toString())) - (Double.parseDouble(vout.getText().toString()))) * (((Double.parseDouble(crnt.getText().toString())) / 1000)) * 1000;
                    // calc is in milliwatts, so flooring it drops anything below 1 mW: Vin 12,
                    // Vout 5 and 333.4 mA give 7 × 0.3334 × 1000 = 2333.8, floored to 2333 and
                    // shown as 2.333. Floor rounds toward negative infinity, so when Vout is above
                    // Vin a −1.5 mW result becomes −0.002.
                    double result = Math.floor(calc) / 1000;
                    resultDissip.setText(String.valueOf(result));
                } catch (NumberFormatException e) {
                    // Text that is not a number, such as a lone "." or "-", is treated like a
                    // blank field.
                    showToast("You Entered Nothing!!!");
                }
            }

        }

        // This check is separate from the calculate check, but a clicked view equals at most one
        // button, so one branch runs per click.
        if (view == btnSave) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Enter A Name");
                final EditText editText = new EditText(this);
                builder.setView(editText);
                builder.setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                // An empty name only shows a toast; the OK button still closes the
                                // dialog, so the user must press save again.
                                if (editText.getText().toString().isEmpty()) {
                                    showToast("Please Enter A Name");
                                } else {
                                    // The field texts are stored as typed, together with whatever
                                    // resultDissip holds right now, which may be empty or left
                                    // over from an earlier calculation.
                                    databaseHandler.addDataDissip(editText.getText().toString() + "-Power Dissipiation", vin.getText().toString(), vout.getText().toString(), crnt.getText().toString(), resultDissip.getText().toString());
                                }
                            }
                        });
                builder.show();
            } catch (Exception e) {
                showToast("Something Error!!!");
            }
        } else if (view == btnLoad) {
            startActivity(new Intent(PowerDissipation_Activity.this, PowerDissipiationListActivity.class));
        }

    }

    public void showToast(String message) {
        // Cancelling the previous toast makes the new message replace it at once instead of
        // waiting behind it.
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
        if (sToast == null) {
            sToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            sToast.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupFirebaseRemoteConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        // With a zero minimum interval, each visit to this screen asks the server for fresh
        // values.
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        rcDefaultsMap = new HashMap<>();
        // 1 shows the custom banner, anything else hides it
        rcDefaultsMap.put("jlcpcb_custom_ad_lm317_app", 0);
        // Reads fall back to this 0 when the server has no value for the key.
        firebaseRemoteConfig.setDefaults(rcDefaultsMap);

        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // The cast truncates, so any stored value from 1 up to but not including 2
                        // shows the banner.
                        int customAddStatus = (int) firebaseRemoteConfig.getDouble("jlcpcb_custom_ad_lm317_app");
                        Log.d(TAG, "setupFirebaseRemoteConfig customAdPref: " + customAddStatus);
                        controlCustomBannerAd(customAddStatus);
                    }
                });
    }

    private void controlCustomBannerAd(int customAddStatus) {
        if (customAddStatus == 1) {
            ivAd.setVisibility(View.VISIBLE);
        } else {
            ivAd.setVisibility(View.GONE);
        }
        // Tapping the banner opens the link from the string resource in whatever app handles
        // ACTION_VIEW for it.
        ivAd.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getResources().getString(R.string.jlcpcb_web_link)));
            startActivity(intent);
        });
    }
}
