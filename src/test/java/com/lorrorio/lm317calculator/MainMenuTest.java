/*
 * Tests the launcher menu under Robolectric: the package's launch intent resolves to MainActivity,
 * five menu buttons start their screens, the datasheet button opens only with a network, the
 * header starts a view intent, and a remote-config value switches the banner on each screen.
 * remoteConfig writes key=value lines to a temporary file and points the system property
 * remoteconfig.url at its file URI, which the remote config reads on fetch. clearRemoteConfig
 * removes the property after every test, so a later test sees a failing fetch and the banner left
 * as the layout has it.
 */
package com.lorrorio.lm317calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * The first five entries line up with the screens list in menuButtonsOpenTheirScreens; the
     * datasheet button is last because its result depends on the network and is tested apart.
     */
    private static final int[] MENU = {R.id.btnVoltCalc, R.id.btnCrntCalc, R.id.btnPowerDissip,
            R.id.btnApplication, R.id.btnProCirciut, R.id.btnDatasheet};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearRemoteConfig() {
        System.clearProperty("remoteconfig.url");
    }

    private MainActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the manifest's launcher entry is MainActivity rather than only building the
        // class.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private void remoteConfig(String lines) throws Exception {
        // The TemporaryFolder rule deletes the file when the test ends.
        File file = folder.newFile();
        Files.writeString(file.toPath(), lines);
        System.setProperty("remoteconfig.url", file.toURI().toString());
    }

    @Test
    public void launcherShowsTheMenuUnderFireApp() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FireApp);
        MainActivity activity = start();
        for (int id : MENU) {
            Button button = activity.findViewById(id);
            assertTrue(button.isShown());
            assertFalse(button.getText().toString().isEmpty());
        }
        assertFalse(((TextView) activity.findViewById(R.id.textViewheader)).getText().toString().isEmpty());
        // No remote config set: the fetch fails and the banner stays as the layout has it.
        assertEquals(View.GONE, activity.findViewById(R.id.customAd).getVisibility());
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        MainActivity activity = start();
        List<Class<?>> screens = Arrays.asList(VoltCalculator_Activity.class, CurrentCalculator_Activity.class,
                PowerDissipation_Activity.class, Application_Activity.class, ProjectCircuit_Activity.class);
        // Loops over screens.size(), so only the first five MENU entries are clicked here.
        for (int i = 0; i < screens.size(); i++) {
            activity.findViewById(MENU[i]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens.get(i).getName(), next.getComponent().getClassName());
        }
    }

    private void network(int type, NetworkInfo.State state) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Registers network info of the given type as available, with the given connection state
        // and no detailed state.
        shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(null, type, 0, true, state));
    }

    @Test
    public void datasheetOpensOnlyWhenConnected() {
        network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTING);
        // Mobile still connecting and wifi disconnected must count as offline.
        network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
        MainActivity activity = start();
        activity.findViewById(R.id.btnDatasheet).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The expected message keeps its trailing space, so the comparison needs it.
        assertEquals("Please Connect To Internet ",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // Wifi connected is enough even while mobile still reports connecting.
        network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        activity.findViewById(R.id.btnDatasheet).performClick();
        assertEquals(Datasheet_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A device with no mobile radio reports no network info for that type.
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No info for the mobile type must not stop the check while wifi is connected.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        activity.findViewById(R.id.btnDatasheet).performClick();
        assertEquals(Datasheet_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void headerOpensThePage() {
        MainActivity activity = start();
        activity.findViewById(R.id.textViewheader).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The header opens a page through a view intent rather than an in-app screen.
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://www.facebook.com/ExamplePage/", next.getDataString());
    }

    @Test
    public void remoteValueSwitchesTheBannerOnEveryScreen() throws Exception {
        List<Class<? extends Activity>> screens = Arrays.asList(MainActivity.class, VoltCalculator_Activity.class,
                CurrentCalculator_Activity.class, PowerDissipation_Activity.class, Application_Activity.class,
                ProjectCircuit_Activity.class, Datasheet_Activity.class);
        // The banner's target comes from a string resource, so the test stays in step with it.
        String link = RuntimeEnvironment.getApplication().getString(R.string.jlcpcb_web_link);
        for (Class<? extends Activity> screen : screens) {
            // Rewritten before each build, so the screen's fetch at creation reads this value; 1
            // must show the banner.
            remoteConfig("jlcpcb_custom_ad_lm317_app=1\n");
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            View banner = activity.findViewById(R.id.customAd);
            // The screen name is the failure message, so a failing assertion names the screen.
            assertEquals(screen.getName(), View.VISIBLE, banner.getVisibility());
            banner.performClick();
            assertEquals(link, shadowOf(activity).getNextStartedActivity().getDataString());

            // Any other value, here 2, must hide the banner.
            remoteConfig("jlcpcb_custom_ad_lm317_app=2\n");
            activity = Robolectric.buildActivity(screen).setup().get();
            assertEquals(screen.getName(), View.GONE, activity.findViewById(R.id.customAd).getVisibility());
        }
    }
}
