/*
 * Displays four strings, passed in as the intent extras Value1 to Value4, in four TextViews, and
 * passes the activity's lifecycle calls on to an AdView.
 */
package com.lorrorio.lm317calculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ViewAllData extends AppCompatActivity {
    TextView value_1, value_2, value_3,value4;
    AdView mAdview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_data);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        value_1 = findViewById(R.id.value_1);
        value_2 = findViewById(R.id.value_2);
        value_3 = findViewById(R.id.value_3);
        value4 = findViewById(R.id.value_4);
        // A missing extra reads as null, which leaves its TextView empty.
        Intent intent = getIntent();
        value_1.setText(intent.getStringExtra("Value1"));
        value_2.setText(intent.getStringExtra("Value2"));
        value_3.setText(intent.getStringExtra("Value3"));
        value4.setText(intent.getStringExtra("Value4"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow returns to the caller by finishing this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up the AdView and loads a default ad request; mAdview stays null until this runs.
     */
    public void adViewer() {
        mAdview = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);
    }


    @Override
    public void onResume() {
        super.onResume();
        // While mAdview is null, these lifecycle forwards do nothing.
        if (this.mAdview != null) {
            this.mAdview.resume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.mAdview != null) {
            this.mAdview.pause();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mAdview != null) {
            // The AdView is destroyed only after the activity's own onDestroy has run.
            this.mAdview.destroy();
        }
    }
}
