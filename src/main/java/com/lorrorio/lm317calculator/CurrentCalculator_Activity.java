/*
 * Computes the set resistor and its power for a regulator with a fixed 1.25 V reference, given a
 * target current in mA, and lets the user save and browse results. onClick routes each button:
 * Calculate parses the input and writes both results into text views; Save asks for a name in a
 * dialog and stores the input and those displayed strings through DatabaseHandler; Load opens the
 * saved-list screen. A Remote Config flag, fetched once in onCreate, decides whether a promotional
 * banner is shown.
 */
package com.lorrorio.lm317calculator;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;

public class CurrentCalculator_Activity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "CurrentCalculator_Activ";

    EditText targetCrnt;
    TextView ressistor,rPower;
    Button btnCalc,btnSave,btnLoad;
    ImageView crntImage;
    /**
     * One helper per activity; the save dialog and the list screen read and write the same
     * database file.
     */
    DatabaseHandler databaseHandler;
    Toast sToast;

    AppCompatImageView ivAd;

    FirebaseRemoteConfig firebaseRemoteConfig;
    HashMap<String, Object> rcDefaultsMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_calculator_);

        targetCrnt = findViewById(R.id.editTargetCrnt);
        ressistor = findViewById(R.id.ressistorResult);
        rPower = findViewById(R.id.rpowerResult);
        btnCalc = findViewById(R.id.btnCrntCalculate);
        btnSave = findViewById(R.id.btnCrntSave);
        btnLoad = findViewById(R.id.btnCrntLoad);
        crntImage = findViewById(R.id.crntImg);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }

        btnCalc.setOnClickListener(this);
        btnLoad.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        // Built in onCreate so it exists before any Save click, whose dialog handler uses it
        // later.
        databaseHandler = new DatabaseHandler(this);

        ivAd = findViewById(R.id.customAd);

        setupFirebaseRemoteConfig();
    }

    @Override
    public void onClick(View v) {
        if (v == btnCalc){
            // isEmpty catches only zero-length text; text that is present but not a number is
            // caught by the NumberFormatException handler below.
            if (TextUtils.isEmpty(targetCrnt.getText().toString())) {
                showToast("You Entered Nothing");
            }

            else {
                double uin, vref, rs, rp;
                try {
                    uin = Double.parseDouble(targetCrnt.getText().toString());
                } catch (NumberFormatException e) {
                    // Text that is not a number, such as a lone "." or "-", counts as no input.
                    showToast("You Entered Nothing");
                    return;
                }
                // Both formulas use this reference: 100 mA gives 1.25 / 100 * 1000 = 12.5 ohm and
                // 100 * 1.25 / 1000 = 0.125 W. An entry of 0 gives Infinity for the resistor and
                // 0.0 W.
                vref = 1.25;

                // Target current is in mA: R = 1.25 V / I, P = 1.25 V * I
                rs = (vref / uin) * 1000;
                // The power is divided by 1000 because the current is in mA, giving watts.
                rp = (uin * vref) / 1000;

                // Scaling by 1000, flooring and scaling back keeps three decimals by cutting, not
                // rounding: 30 mA gives 41.6666 ohm, which becomes 41666 and then 41.666. Negative
                // results floor toward the lower number.
                rp = Math.floor(rp * 1000);
                rp = rp / 1000;

                rs = Math.floor(rs * 1000);
                rs = rs / 1000;

                // The text views hold the only copy of the last answer; Save reads these strings
                // back, so it stores whatever text they show at that moment.
                ressistor.setText(String.valueOf(rs));
                rPower.setText(String.valueOf(rp));


            }
        }
            if (v == btnSave){
                try {
                    AlertDialog.Builder saveWindow = new AlertDialog.Builder(this);
                    saveWindow.setTitle("Enter A Name");
                    final EditText nameInput = new EditText(this);
                    saveWindow.setView(nameInput);
                    saveWindow.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // An empty name only shows a toast and saves nothing; the dialog still
                            // closes after any positive-button click.
                            if (nameInput.getText().toString().isEmpty()) {
                                showToast("Please Enter A Name");
                            } else {
                                // The saved name gets a suffix, so entering "Bench" stores
                                // "Bench-Current Calc"; the target current is stored as typed
                                // text, not as the parsed number.
                                databaseHandler.addDataCurrent(nameInput.getText().toString() + "-Current Calc", targetCrnt.getText().toString(), ressistor.getText().toString(), rPower.getText().toString());
                            }


                        }
                    });
                    saveWindow.show();
                }

                catch (Exception e){
                    showToast("Something Error!!!");
                }

            }
            else if (v == btnLoad){
                startActivity(new Intent(this, CurrentListActivity.class));
            }
        else if (v == crntImage){
            Intent openCrntImg = new Intent(CurrentCalculator_Activity.this, popup.class);
            openCrntImg.putExtra("view","Crnt");
            startActivity(openCrntImg);
        }
    }

    /**
     * Cancels any toast this screen is still showing before making a new one, so quick repeated
     * clicks replace the message instead of queueing several.
     */
    public void showToast(String message){
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
        if (sToast == null) {
            sToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            sToast.show();
        }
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

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();

        // Settings are applied asynchronously, with a zero minimum interval so every fetch asks
        // the server.
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        rcDefaultsMap = new HashMap<>();

        // Until a fetched value is activated, the flag reads as 0 and the banner stays hidden.
        rcDefaultsMap.put("jlcpcb_custom_ad_lm317_app", 0);

        firebaseRemoteConfig.setDefaults(rcDefaultsMap);

        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            // Only a successful fetch changes the banner; a failed one leaves it as the layout
            // declares it.
            if (task.isSuccessful()){
                // The double is truncated, so only values from 1.0 up to below 2.0 show the
                // banner.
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
            ivAd.setVisibility(View.GONE);
        }

        // The link comes from a string resource, so changing the target needs no code change here.
        ivAd.setOnClickListener(v -> {
            Intent openLink = new Intent(Intent.ACTION_VIEW);
            openLink.setData(Uri.parse(getResources().getString(R.string.jlcpcb_web_link)));
            startActivity(openLink);
        });
    }
}
