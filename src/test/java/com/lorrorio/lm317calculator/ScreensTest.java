/*
 * Checks that every screen shows the Up arrow in its action bar and finishes when the home item is
 * chosen, and that the datasheet WebView shows a "PDF" progress dialog from page start until the
 * page finishes, back is pressed or the screen is destroyed. The test calls the WebViewClient
 * callbacks itself to stand for a page load.
 */
package com.lorrorio.lm317calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void upClosesEveryScreen() {
        for (Class<? extends AppCompatActivity> screen : Arrays.asList(VoltCalculator_Activity.class,
                CurrentCalculator_Activity.class, PowerDissipation_Activity.class, Application_Activity.class,
                ProjectCircuit_Activity.class, Circuit_Activity.class, Project_Activity.class,
                Datasheet_Activity.class, VoltListActivity.class, CurrentListActivity.class,
                PowerDissipiationListActivity.class, ViewAllData.class)) {
            AppCompatActivity activity = Robolectric.buildActivity(screen).setup().get();
            ActionBar bar = activity.getSupportActionBar();
            // A bit test on the display options, so other flags set on the bar do not matter.
            assertTrue(screen.getName(), (bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            // Passes a fake home item straight to the handler instead of tapping the bar.
            activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            assertTrue(screen.getName(), activity.isFinishing());
        }
    }

    @Test
    public void datasheetShowsProgressWhileAPageLoads() {
        ActivityController<Datasheet_Activity> controller = Robolectric.buildActivity(Datasheet_Activity.class).setup();
        WebView webView = controller.get().findViewById(R.id.webView);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        String url = "https://docs.google.com/viewer?url=https://www.ti.com/lit/ds/symlink/lm317.pdf";
        // The screen must request the datasheet address at creation.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, url, null);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("PDF", shadowOf(progress).getTitle().toString());
        client.onPageFinished(webView, url);
        assertFalse(progress.isShowing());

        // A second page start while loading shows the dialog again, and a back press must dismiss
        // it.
        client.onPageStarted(webView, url, null);
        controller.get().onBackPressed();
        assertFalse(progress.isShowing());

        // A fresh screen checks the last way out: destroying it must dismiss a dialog still
        // showing.
        controller = Robolectric.buildActivity(Datasheet_Activity.class).setup();
        webView = controller.get().findViewById(R.id.webView);
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        controller.destroy();
        assertFalse(progress.isShowing());
    }
}
