/*
 * Inflates the LM317 main menu and turns taps on its buttons into screen changes. Five buttons
 * start calculator or reference activities, the header opens a web page, and the datasheet button
 * first checks for a connected mobile or Wi-Fi network, showing an error dialog if there is none.
 * When the view is created a remote config fetch starts; its completion callback reads one numeric
 * key, shows or hides the banner image, and makes that image open a link from string resources.
 * showToast cancels the toast it showed last before showing a new one.
 */
package com.lorrorio.lm317calculator.Fragments;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.firebase.client.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.lorrorio.lm317calculator.Application_Activity;
import com.lorrorio.lm317calculator.CurrentCalculator_Activity;
import com.lorrorio.lm317calculator.CustomInterstitialAd;
import com.lorrorio.lm317calculator.Datasheet_Activity;
import com.lorrorio.lm317calculator.PowerDissipation_Activity;
import com.lorrorio.lm317calculator.ProjectCircuit_Activity;
import com.lorrorio.lm317calculator.R;
import com.lorrorio.lm317calculator.VoltCalculator_Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 */
public class Lm317Fragment extends Fragment implements View.OnClickListener{

    /**
     * Bound in onViewCreated; onClick compares the tapped view against these fields by reference,
     * so they decide which screen opens.
     */
    Button voltCalc, crrntCalc, pwrDissip, application, projCircuit, dataSheet;
    TextView textViewHeader;
    Firebase myRef;
    /**
     * Last toast shown by showToast, kept so the next call can cancel it before showing its own.
     */
    Toast sToast;
    String name = "Hy";
    CustomInterstitialAd customInterstitialAd;
    ImageView view1;
    String link = null;


    Map<String, String> map;
    /**
     * Assigned in setupFirebaseRemoteConfig and read again inside the fetch completion callback.
     */
    FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * Defaults registered with remote config: the banner key maps to 0, so the banner is hidden
     * when the fetched config has no value for that key.
     */
    HashMap<String, Object> rcDefaultsMap;

    /**
     * Banner image; its visibility and click handler are set only after a successful fetch, so
     * until then it keeps what the layout declares.
     */
    AppCompatImageView ivAd;

    private static final String TAG = "Lm317Fragment";

    public Lm317Fragment() {
        // Required empty public constructor
    }


    /**
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.content_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        voltCalc = view.findViewById(R.id.btnVoltCalc);
        crrntCalc = view.findViewById(R.id.btnCrntCalc);
        pwrDissip = view.findViewById(R.id.btnPowerDissip);
        application = view.findViewById(R.id.btnApplication);
        projCircuit = view.findViewById(R.id.btnProCirciut);
        dataSheet = view.findViewById(R.id.btnDatasheet);
        textViewHeader = view.findViewById(R.id.textViewheader);

        ivAd = view.findViewById(R.id.customAd);
        // Called after ivAd is bound because the completion callback sets its visibility. The
        // fetch is asynchronous, so the listeners below are registered before it finishes.
        setupFirebaseRemoteConfig();

        voltCalc.setOnClickListener(this);
        crrntCalc.setOnClickListener(this);
        pwrDissip.setOnClickListener(this);
        application.setOnClickListener(this);
        projCircuit.setOnClickListener(this);
        dataSheet.setOnClickListener(this);
        textViewHeader.setOnClickListener(this);
    }

    /**
     * Checks run in order and only the first match acts; buttons are matched by identity, the
     * header by its resource id.
     */
    @Override
    public void onClick(View v) {

        if (v == voltCalc) {
            startActivity(new Intent(v.getContext(), VoltCalculator_Activity.class));
        } else if (v == crrntCalc) {
            startActivity(new Intent(v.getContext(), CurrentCalculator_Activity.class));
        } else if (v == pwrDissip) {
            startActivity(new Intent(v.getContext(), PowerDissipation_Activity.class));
        } else if (v == projCircuit) {
            startActivity(new Intent(v.getContext(), ProjectCircuit_Activity.class));
        } else if (v == application) {
            startActivity(new Intent(v.getContext(), Application_Activity.class));
        } else if (v == dataSheet) {

            ConnectivityManager connectivityManager = (ConnectivityManager) v.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            // A device without a mobile or Wi-Fi radio has no network info for that type.
            NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Only a CONNECTED state counts, so connecting or disconnected states on both types
            // lead to the error dialog.
            if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) ||
                    (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) {
                startActivity(new Intent(v.getContext(), Datasheet_Activity.class));
            } else {
                // A null listener on the positive button only dismisses the dialog, leaving the
                // user on this screen.
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                builder.setTitle("Error");
                builder.setMessage("Please Connect To Internet ");
                builder.setPositiveButton("Ok", null);
                builder.create().show();
            }
        } else if (v.getId() == R.id.textViewheader) {

            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage/"));
            startActivity(browserIntent);
        }
        else if (v.getId() == R.id.customAd) {

            try {
                Uri uri = Uri.parse(link);
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(browserIntent);
            } catch (Exception e) {
                showToast("Internet Connection Failed");
                Log.d("Error",e.getMessage());
            }
        }
    }

    public void showToast(String msg) {
        // present to user
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
        // After the first block sToast is always null, so this check always passes and each call
        // shows a fresh short toast with the latest message.
        if (sToast == null) {
            sToast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
            sToast.show();
        }
    }

    /**
     * A minimum fetch interval of 0 lets every fetch go to the server instead of reusing a cached
     * result. The defaults map supplies 0 for the banner key when nothing is fetched.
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
            // On failure nothing changes, so the banner keeps its layout visibility.
            if (task.isSuccessful()) {
                // The value is read as a double and cast, which truncates: 1.0 gives 1 and shows
                // the banner, while 0, 2 or 0.9 (cast to 0) hide it.
                int customAdPref = (int) firebaseRemoteConfig.getDouble("jlcpcb_custom_ad_lm317_app");
                Log.d(TAG, "setupFirebaseRemoteConfig customAdPref: " + customAdPref);
                controlCustomBannerAd(customAdPref);
            }

        });

    }

    /**
     * Only the exact value 1 makes the banner visible, and GONE also frees its layout space. The
     * click handler is attached in both cases.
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
