/*
 * Computes an LM317 output voltage from two resistor fields as 1.25 × (R2/R1 + 1), shown truncated
 * to three decimals. It also lets the user save the inputs and the shown result under a typed
 * name, or open the saved list. Save is independent of Calculate: it stores whatever the result
 * view currently shows. On creation it starts the same remote config fetch as the main menu
 * fragment, whose successful completion shows or hides the banner image. Toasts go through one
 * static field so a new message replaces the previous one.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;

public class VoltCalculator_Activity extends AppCompatActivity implements View.OnClickListener {
    EditText editR1,editR2;
    TextView voutResult;
    Button btnCalc;
    Button btnSave;
    Button btnLoad;
    double result;
    /**
     * Created in onCreate with this activity as context; Save passes rows to it through
     * addDataVolt.
     */
    DatabaseHandler databaseHandler;
    ImageView voltImage;
    FirebaseRemoteConfig firebaseRemoteConfig;
    HashMap<String, Object> rcDefaultsMap;
    AppCompatImageView ivAd;

    private static final String TAG = "VoltCalculator_Activity";

    /**
     * The up arrow is enabled here and handled in onOptionsItemSelected. setupFirebaseRemoteConfig
     * runs after ivAd is bound because its callback uses it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volt_calculator_);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        databaseHandler = new DatabaseHandler(this);
        editR1 = findViewById(R.id.editR1);
        editR2 = findViewById(R.id.editR2);
        voutResult = findViewById(R.id.voutResult);
        btnCalc = findViewById(R.id.btnCalculate);
        btnSave = findViewById(R.id.btnSave);
        btnLoad = findViewById(R.id.btnLoad);
        voltImage = findViewById(R.id.voltImg);

        btnCalc.setOnClickListener(this);
        btnLoad.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        ivAd = findViewById(R.id.customAd);
        setupFirebaseRemoteConfig();
    }

    /**
     * Static, so every instance of this activity shares it; the toast is built from the
     * application context, so the field holds no reference to an activity.
     */
    public static Toast sToast;


    public void showToast(String msg) {
        // present to user
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
        if (sToast == null) {
            sToast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
            sToast.show();
        }
    }

    /**
     * Calculate and Save are tested with separate ifs, while Load and the image are else branches
     * of the Save test.
     */
    @Override
    public void onClick(View view) {
        if (view == btnCalc){

            // Empty or non-numeric text makes parseDouble throw NumberFormatException, which the
            // catch reports with the same empty-input toast.
            try {

                if (editR1.equals("") || editR2.equals("")){

                    showToast("You Entered Nothing");
                }

                else {

                    double a = Double.parseDouble(editR1.getText().toString());
                    double b = Double.parseDouble(editR2.getText().toString());

                    // Worked example: R1 = 240 and R2 = 720 give c = 4 and a result of 5.0. R1 = 0
                    // does not throw: double division gives Infinity, or NaN when R2 is also 0,
                    // and that text is displayed.
                    double c = (b / a) + 1;
                    result = 1.25 * c;
                    // Truncates rather than rounds to three decimals: R1 = 240 and R2 = 1000 give
                    // 6.458333..., which times 1000 and floored is 6458, shown as 6.458.
                    result = Math.floor(result * 1000) / 1000;
                    voutResult.setText(String.valueOf(result));
                }

            }

            catch (Exception e){

                showToast("You Entered Nothing");
            }
        }
        if (view == btnSave) {

            try {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Enter A Name");
                final EditText editText = new EditText(this);
                builder.setView(editText);
                // Fields are read when Ok is tapped, so res is whatever the result view shows
                // then, which may be empty if no calculation has succeeded. An empty name only
                // shows a toast and saves nothing.
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (editText.getText().toString().isEmpty()){

                            showToast("Please Enter A Name");

                        }
                        else {
                            // A typed name such as Test is stored as Test-Volt Calc.
                            String savename=editText.getText().toString()+ "-Volt Calc";
                            String R1= editR1.getText().toString();
                            String R2=editR2.getText().toString();
                            String res=voutResult.getText().toString();
                            databaseHandler.addDataVolt(savename,R1,R2,res);
                        }

                    }

                });
                builder.show();

            } catch (Exception e) {

                Toast.makeText(VoltCalculator_Activity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        } else if (view == btnLoad) {

            startActivity(new Intent(VoltCalculator_Activity.this, VoltListActivity.class));
        }

        else if (view == voltImage){

            // The "view" extra selects the image popup shows; "Volt" loads the lm317_volt drawable
            // there.
            Intent openVoltImg = new Intent(VoltCalculator_Activity.this,popup.class);
            openVoltImg.putExtra("view","Volt");
            startActivity(openVoltImg);
        }

    }

    /**
     * Home is the up arrow enabled in onCreate; finishing returns to the previous screen, and
     * super still receives the item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Same setup as the fragment: a zero minimum fetch interval, a default of 0 for the banner
     * key, and a banner update only when the fetch succeeds.
     */
    private void setupFirebaseRemoteConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();

        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        rcDefaultsMap = new HashMap<>();
        rcDefaultsMap.put("jlcpcb_custom_ad_lm317_app", 0);

        firebaseRemoteConfig.setDefaults(rcDefaultsMap);

        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // The cast truncates, so a fetched 1.0 or 1.5 both give 1 and show the banner.
                int customAdPref = (int) firebaseRemoteConfig.getDouble("jlcpcb_custom_ad_lm317_app");
                Log.d(TAG, "setupFirebaseRemoteConfig customAdPref: " + customAdPref);
                controlCustomBannerAd(customAdPref);
            }

        });

    }

    /**
     * Only 1 makes the banner visible; any other value removes it from the layout with GONE.
     */
    private void controlCustomBannerAd(int customAdPref) {
        if (customAdPref == 1) {
            ivAd.setVisibility(View.VISIBLE);
        } else {
            ivAd.setVisibility(View.GONE);
        }
        ivAd.setOnClickListener(view -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(getResources().getString(R.string.jlcpcb_web_link)));
            startActivity(browserIntent);
        });
    }
}
