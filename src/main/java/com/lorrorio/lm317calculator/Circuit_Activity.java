/*
 * Shows a page of eleven circuit images above a banner ad, and opens the popup screen for a tapped
 * image. onCreate inflates the layout, loads the ad, enables the Up arrow and binds the eleven
 * image fields. onClick then matches the clicked view against those fields by reference and starts
 * popup with a "view" extra naming the match. The resume, pause and destroy callbacks pass the
 * activity lifecycle on to the ad view, so it pauses while the screen is hidden and is released
 * when the activity ends.
 */
package com.lorrorio.lm317calculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Circuit_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * onClick compares against these by identity, so each must hold the instance the layout
     * inflated for its image id.
     */
    ImageView view1,view2,view3,view4,view5,view6,view7,view8,view9,view10,view11;
    AdView mAdview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circuit_);

        // Needs only the adView from setContentView, not the image fields bound below, so it can
        // run this early.
        adViewer();



        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }
        view1 = findViewById(R.id.imageView1);
        view2 = findViewById(R.id.imageView2);
        view3 = findViewById(R.id.imageView3);
        view4 = findViewById(R.id.imageView4);
        view5 = findViewById(R.id.imageView5);
        view6 = findViewById(R.id.imageView6);
        view7 = findViewById(R.id.imageView7);
        view8 = findViewById(R.id.imageView8);
        view9 = findViewById(R.id.imageView9);
        view10 = findViewById(R.id.imageView10);
        view11 = findViewById(R.id.imageView11);


    }
    public void adViewer() {
        mAdview = findViewById(R.id.adView);
        // An empty builder requests an ad with no extra targeting or network options.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);

    }
    @Override
    public void onResume() {
        super.onResume();
        // The null checks keep these lifecycle callbacks from failing if mAdview was never
        // assigned.
        if (mAdview != null) {
            mAdview.resume();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if (mAdview != null) {
            mAdview.pause();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdview != null) {
            // Releases the ad view's resources once the activity is destroyed; it must not be
            // loaded or resumed after this.
            mAdview.destroy();
        }
    }
    @Override
    public void onClick(View view) {

        // Checks are tried in order and the first match wins; the extra carries that field's name,
        // so a click on view3 starts popup with "view3". A view that matches none of the eleven
        // fields starts nothing.
        if (view == view1) {
            Intent intent = new Intent(Circuit_Activity.this, popup.class);
            intent.putExtra("view", "view1");
            startActivity(intent);
        }
        else if (view == view2) {
            Intent intent = new Intent(Circuit_Activity.this, popup.class);
            intent.putExtra("view", "view2");
            startActivity(intent);
        }
        else if (view == view3) {
            Intent intent = new Intent(Circuit_Activity.this, popup.class);
            intent.putExtra("view", "view3");
            startActivity(intent);
        }
        else if (view == view4) {
            Intent intent = new Intent(Circuit_Activity.this, popup.class);
            intent.putExtra("view", "view4");
            startActivity(intent);
        }
        else if (view == view5) {
            Intent intent = new Intent(Circuit_Activity.this, popup.class);
            intent.putExtra("view", "view5");
            startActivity(intent);
        }
        else if (view == view6) {
            Intent intent = new Intent(Circuit_Activity.this, popup.class);
            intent.putExtra("view", "view6");
            startActivity(intent);
        }
        else if (view == view7) {
            Intent intent = new Intent(Circuit_Activity.this, popup.class);
            intent.putExtra("view", "view7");
            startActivity(intent);
        }
        else if (view == view8) {
            Intent intent = new Intent(Circuit_Activity.this, popup.class);
            intent.putExtra("view", "view8");
            startActivity(intent);
        }
        else if (view == view9) {
            Intent intent = new Intent(Circuit_Activity.this, popup.class);
            intent.putExtra("view", "view9");
            startActivity(intent);
        }
        else if (view == view10) {
            Intent intent = new Intent(Circuit_Activity.this, popup.class);
            intent.putExtra("view", "view10");
            startActivity(intent);
        }
        else if (view == view11) {
            Intent intent = new Intent(Circuit_Activity.this, popup.class);
            intent.putExtra("view", "view11");
            startActivity(intent);
        }
    }

    //Action bar Up button closes this screen
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // android.R.id.home is the id the platform gives the action bar Up arrow.
            case android.R.id.home:
                finish();
                break;
        }
        // Items other than Up fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }


}
