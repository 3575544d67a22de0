/*
 * Checks that each picture on the circuit, project and formula screens starts the popup activity
 * with its own "view" extra key, and that the popup shows the matching drawable, has a photoView
 * and sizes its window from the display. The pictures, keys and drawables arrays are parallel, so
 * index i of each describes one picture. Each started intent is built into a real popup, so the
 * test checks both the key sent and what the popup does with it.
 */
package com.lorrorio.lm317calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PictureTest {

    /** Opens the popup of the intent and checks its picture, zoom and window size. */
    private static void assertPopupShows(Intent intent, int drawable) {
        popup window = Robolectric.buildActivity(popup.class, intent).setup().get();
        // The key is the failure message, and getCreatedFromResId names the resource the shown
        // drawable was loaded from.
        assertEquals(intent.getStringExtra("view"), drawable,
                shadowOf(window.view.getDrawable()).getCreatedFromResId());
        assertNotNull(window.photoView);
        DisplayMetrics display = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(display);
        WindowManager.LayoutParams size = window.getWindow().getAttributes();
        // The int casts truncate, e.g. a display 480 px wide needs a window 384 px wide.
        assertEquals((int) (display.widthPixels * .8), size.width);
        assertEquals((int) (display.heightPixels * .35), size.height);
    }

    /** Taps each picture of the screen and checks the key it sends and the popup it opens. */
    private static void assertPicturesOpenPopups(Activity screen, int[] pictures, String[] keys, int[] drawables) {
        // Loops over pictures.length, so keys and drawables must be at least as long.
        for (int i = 0; i < pictures.length; i++) {
            screen.findViewById(pictures[i]).performClick();
            Intent intent = shadowOf(screen).getNextStartedActivity();
            // getNextStartedActivity removes the intent it returns, so each pass sees only its own
            // click.
            assertEquals(popup.class.getName(), intent.getComponent().getClassName());
            assertEquals(keys[i], intent.getStringExtra("view"));
            assertPopupShows(intent, drawables[i]);
        }
    }

    @Test
    public void projectsAndCircuitsMenuOpensBoth() {
        Activity menu = Robolectric.buildActivity(ProjectCircuit_Activity.class).setup().get();
        menu.findViewById(R.id.btnCircuit).performClick();
        assertEquals(Circuit_Activity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.btnProject).performClick();
        assertEquals(Project_Activity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyCircuitPictureOpensItsPopup() {
        ActivityController<Circuit_Activity> controller = Robolectric.buildActivity(Circuit_Activity.class).setup();
        int[] pictures = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5,
                R.id.imageView6, R.id.imageView7, R.id.imageView8, R.id.imageView9, R.id.imageView10, R.id.imageView11};
        String[] keys = new String[pictures.length];
        for (int i = 0; i < keys.length; i++) {
            // The circuit keys follow the image order, so i = 0 gives "view1" and i = 10 gives
            // "view11".
            keys[i] = "view" + (i + 1);
        }
        int[] drawables = {R.drawable.circuit_minimum_comp_volt, R.drawable.charger_circuit, R.drawable.circuit_4amp,
                R.drawable.circuit_50ma, R.drawable.circuit_6v_charger, R.drawable.circuit_ac_regulator,
                R.drawable.circuit_high_current_adj, R.drawable.circuit_preregulator,
                R.drawable.circuit_ripple_rijection, R.drawable.circuit_slow_turn_15v, R.drawable.current_limiter};
        assertPicturesOpenPopups(controller.get(), pictures, keys, drawables);
        // The banner ad stand-in follows the screen through pause, resume and destroy.
        controller.pause().resume().pause().stop().destroy();
    }

    @Test
    public void everyProjectPictureOpensItsPopup() {
        ActivityController<Project_Activity> controller = Robolectric.buildActivity(Project_Activity.class).setup();
        // The project keys follow no pattern, so they are listed one by one.
        assertPicturesOpenPopups(controller.get(),
                new int[]{R.id.imageView12, R.id.imageView13, R.id.imageView14, R.id.imageView15, R.id.imageView16},
                new String[]{"hello", "projectAudioAmp", "DesktopLinierPower", "SollerCharger", "UsbSocket"},
                new int[]{R.drawable.project_50v, R.drawable.project_audio_amp,
                        R.drawable.project_desktop_linear_power_supply, R.drawable.project_solar_charger,
                        R.drawable.project_usb_socket});
        // Runs the project screen through pause, stop and destroy, so its lifecycle callbacks are
        // called as well.
        controller.pause().stop().destroy();
    }

    @Test
    public void formulaPicturesShowTheirDrawable() {
        Activity volt = Robolectric.buildActivity(VoltCalculator_Activity.class).setup().get();
        // Each formula screen has one picture, passed as single-element arrays.
        assertPicturesOpenPopups(volt, new int[]{R.id.voltImg}, new String[]{"Volt"}, new int[]{R.drawable.lm317_volt});
        Activity current = Robolectric.buildActivity(CurrentCalculator_Activity.class).setup().get();
        assertPicturesOpenPopups(current, new int[]{R.id.crntImg}, new String[]{"Crnt"},
                new int[]{R.drawable.lm317_current});
    }
}
