/*
 * Shows five project images above a Google Mobile Ads banner, and onClick maps each image to the
 * popup activity with its own key string. onCreate loads the ad first and then binds the images.
 * The activity passes its resume, pause and destroy calls on to the AdView. The key travels to
 * popup under the "view" extra.
 */
package com.lorrorio.lm317calculator;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Project_Activity extends AppCompatActivity implements View.OnClickListener {
    ImageView image1,image2,image3,image4,image5;
    /**
     * Set by adViewer during onCreate; the lifecycle methods check it for null before using it.
     */
    AdView mAdview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_);
        // Runs after setContentView, because adViewer looks up the AdView in the inflated layout.
        adViewer();
        image1 = findViewById(R.id.imageView12);
        image2 = findViewById(R.id.imageView13);
        image3 = findViewById(R.id.imageView14);
        image4 = findViewById(R.id.imageView15);
        image5 = findViewById(R.id.imageView16);



        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    public void adViewer() {
        mAdview = findViewById(R.id.adView);
        // A plain request with no extra targeting set on the builder.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.mAdview != null) {
            this.mAdview.resume();
        }

    }

    @Override
    public void onPause() {
        // Pausing the AdView while the screen is hidden stops its background work, such as
        // refreshing the ad.
        super.onPause();
        if (this.mAdview != null) {
            this.mAdview.pause();
        }

    }

    @Override
    public void onDestroy() {
        // The AdView is destroyed after the activity's own teardown, and the null check covers a
        // run where it was never set.
        super.onDestroy();
        if (this.mAdview != null) {
            this.mAdview.destroy();
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the five bound fields, and a view that matches
        // none of them does nothing.
        if(v == image1){
            Intent intent =new Intent(Project_Activity.this,popup.class);
            // Every image sends its extra under the "view" key that popup reads.
            intent.putExtra("view","hello");
            // A debug log line written only for the first image.
            Log.d("Work","Worked");
            startActivity(intent);
        }else if(v == image2){
            Intent intent =new Intent(Project_Activity.this,popup.class);
            intent.putExtra("view","projectAudioAmp");
            startActivity(intent);
        }else if(v == image3){
            Intent intent =new Intent(Project_Activity.this,popup.class);
            intent.putExtra("view","DesktopLinierPower");
            startActivity(intent);
        }else if(v == image4){
            Intent intent =new Intent(Project_Activity.this,popup.class);
            intent.putExtra("view","SollerCharger");
            startActivity(intent);
        }else if(v == image5){
            Intent intent =new Intent(Project_Activity.this,popup.class);
            intent.putExtra("view","UsbSocket");
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this activity and returns to the caller.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
