/*
 * Shows a PDF datasheet in a WebView by loading it through an online document viewer, and shows or
 * hides a banner image from a Firebase Remote Config flag. onCreate runs init, which starts the
 * load, then listener, whose WebViewClient shows a progress dialog when a page starts and hides it
 * when it finishes. One ProgressDialog is kept in pDialog, built on first use and reused after
 * that. onDestroy and onBackPressed dismiss it as the activity goes away.
 */
package com.lorrorio.lm317calculator;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;

public class Datasheet_Activity extends AppCompatActivity {

    WebView webview;

    /**
     * Built once by showProgressDialog and reused; null until the first page starts loading.
     */
    ProgressDialog pDialog;
    private static final String TAG = "Datasheet_Activity";
    AppCompatImageView ivAd;
    FirebaseRemoteConfig firebaseRemoteConfig;
    HashMap<String, Object> rcDefaultsMap;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datasheet_);
        init();
        listener();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Looked up before the Remote Config request, because that request's completion callback
        // changes this view.
        ivAd = findViewById(R.id.customAd);
        setupFirebaseRemoteConfig();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        webview = findViewById(R.id.webView);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl("https://docs.google.com/viewer?url=https://www.ti.com/lit/ds/symlink/lm317.pdf");
    }

    private void listener() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The view's own context builds the dialog the first time; later page starts only
                // show it again.
                showProgressDialog(view.getContext());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgressDialog();
            }
        });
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
        // A zero minimum interval sends every fetch to the server instead of serving cached
        // values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        rcDefaultsMap = new HashMap<>();
        // 1 shows the custom banner, anything else hides it
        rcDefaultsMap.put("jlcpcb_custom_ad_lm317_app", 0);
        // If the server has no value for the key, reads fall back to this 0, which hides the
        // banner.
        firebaseRemoteConfig.setDefaults(rcDefaultsMap);

        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> {
                    // A failed fetch changes nothing, so the banner keeps the visibility the
                    // layout gave it.
                    if (task.isSuccessful()) {
                        // Remote Config returns the number as a double and the cast truncates it,
                        // so 1.0 and 1.7 both become 1 and show the banner.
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
        // The click handler is set whatever the flag says, but a view set to GONE gets no taps, so
        // it only acts while shown.
        ivAd.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getResources().getString(R.string.jlcpcb_web_link)));
            startActivity(intent);
        });
    }

    private void showProgressDialog(Context context) {
        if (pDialog == null) {
            pDialog = new ProgressDialog(context);
            pDialog.setTitle("PDF");
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        // Showing a dialog over a finishing activity can fail because its window is going away, so
        // the show is skipped then.
        if (!isFinishing())
            pDialog.show();
    }

    private void hideProgressDialog() {
        // Does nothing when no dialog was built yet or it is already dismissed, so the callers
        // below can call it without checks.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The dialog is dismissed after the default back handling, which finishes the activity.
        super.onBackPressed();
        hideProgressDialog();
    }
}
