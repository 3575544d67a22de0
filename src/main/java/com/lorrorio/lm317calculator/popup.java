/*
 * Shows one circuit image in a window smaller than the screen and makes it pinch-zoomable. The
 * window is sized from the display to 80% of its width and 35% of its height. Then the "view"
 * string extra is matched against fixed keys, and each key selects a drawable and attaches a
 * PhotoViewAttacher to the image view.
 */
package com.lorrorio.lm317calculator;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class popup extends Activity {
    ImageView view;
    /**
     * Assigned only when the extra matches a key; it wraps the image view to handle zoom and pan
     * gestures.
     */
    PhotoViewAttacher photoView;



    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The pop_up layout must contain bitmapView, which every branch below loads.
        setContentView(R.layout.pop_up);


        // The metrics are in pixels, so the window size follows the current display rather than
        // fixed dimensions.
        DisplayMetrics displayMetrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width=displayMetrics.widthPixels;
        int height=displayMetrics.heightPixels;
        view=findViewById(R.id.bitmapView);

        // For a 1080 × 2340 display this gives 864 × 819 pixels; the int casts drop any fraction.
        getWindow().setLayout((int)(width*.8),(int)(height*.35));



            // Callers must always supply the "view" extra, because imageName is dereferenced with no
            // null check. A key that matches no branch leaves the layout's own image, with no zoom
            // attached.
        // get name which send by from first activity
            String imageName = getIntent().getStringExtra("view");
            // Keys are compared with case-sensitive equals, in order, and the first match wins.
            // Every branch sets the drawable first and then attaches the zoom helper to the view
            // now holding it.
            if (imageName.equals("hello")){

                view.setImageResource(R.drawable.project_50v);
                photoView = new PhotoViewAttacher(view);
            }
            else if (imageName.equals("projectAudioAmp") ){

                view.setImageResource(R.drawable.project_audio_amp);
                photoView = new PhotoViewAttacher(view);
            }

            else if (imageName.equals("DesktopLinierPower") ){

                view.setImageResource(R.drawable.project_desktop_linear_power_supply);
                photoView = new PhotoViewAttacher(view);
            }

            else if (imageName.equals("SollerCharger") ){

                view.setImageResource(R.drawable.project_solar_charger);
                photoView = new PhotoViewAttacher(view);
            }
            else if (imageName.equals("UsbSocket") ){

                view.setImageResource(R.drawable.project_usb_socket);
                photoView = new PhotoViewAttacher(view);
            }

            else if (imageName.equals("view1") ){

                view.setImageResource(R.drawable.circuit_minimum_comp_volt);
                photoView = new PhotoViewAttacher(view);
            }
            else if (imageName.equals("view2") ){

                view.setImageResource(R.drawable.charger_circuit);
                photoView = new PhotoViewAttacher(view);
            }
            else if (imageName.equals("view3") ){

                view.setImageResource(R.drawable.circuit_4amp);
                photoView = new PhotoViewAttacher(view);
            }
            else if (imageName.equals("view4") ){

                view.setImageResource(R.drawable.circuit_50ma);
                photoView = new PhotoViewAttacher(view);
            }
            else if (imageName.equals("view5") ){

                view.setImageResource(R.drawable.circuit_6v_charger);
                photoView = new PhotoViewAttacher(view);
            }
            else if (imageName.equals("view6") ){

                view.setImageResource(R.drawable.circuit_ac_regulator);
                photoView = new PhotoViewAttacher(view);
            }
            else if (imageName.equals("view7") ){

                view.setImageResource(R.drawable.circuit_high_current_adj);
                photoView = new PhotoViewAttacher(view);
            }
            else if (imageName.equals("view8") ){

                view.setImageResource(R.drawable.circuit_preregulator);
                photoView = new PhotoViewAttacher(view);
            }
            else if (imageName.equals("view9") ){

                view.setImageResource(R.drawable.circuit_ripple_rijection);
                photoView = new PhotoViewAttacher(view);
            }
            else if (imageName.equals("view10") ){

                view.setImageResource(R.drawable.circuit_slow_turn_15v);
                photoView = new PhotoViewAttacher(view);
            }
            else if (imageName.equals("view11") ){

                view.setImageResource(R.drawable.current_limiter);
                photoView = new PhotoViewAttacher(view);
            }
            else if (imageName.equals("Volt") ){

                view.setImageResource(R.drawable.lm317_volt);
                photoView = new PhotoViewAttacher(view);
            }
            else if (imageName.equals("Crnt") ){

                view.setImageResource(R.drawable.lm317_current);
                photoView = new PhotoViewAttacher(view);
            }


        }



    }
