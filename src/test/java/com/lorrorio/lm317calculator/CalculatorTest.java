/*
 * Drives the three calculator screens under Robolectric, checking that empty or sign-only input
 * raises a toast, that valid input shows the expected result, and that a result survives a full
 * trip through the save dialog, the list screen, ViewAllData and a long-press delete. The helpers
 * type into fields and read text views. save and load drive the dialog and the Load button, and
 * saveLoadViewDelete chains them. The order in saveLoadViewDelete matters: the refused empty-name
 * save comes first, so the list must be empty before "first" is stored and empty again after the
 * delete.
 */
package com.lorrorio.lm317calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void voltageIsCutToThreeDecimals() {
        Activity activity = Robolectric.buildActivity(VoltCalculator_Activity.class).setup().get();
        activity.findViewById(R.id.btnCalculate).performClick();
        // A click with nothing typed must stop at the toast and leave no result.
        assertEquals("You Entered Nothing", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.editR1, "330");
        type(activity, R.id.editR2, "1000");
        activity.findViewById(R.id.btnCalculate).performClick();
        // 1.25 × (1 + 1000/330) ≈ 5.0379, so the expected text is that value cut, not rounded, to
        // three decimals.
        assertEquals("5.037", shown(activity, R.id.voutResult));
    }

    @Test
    public void currentGivesResistorAndPower() {
        Activity activity = Robolectric.buildActivity(CurrentCalculator_Activity.class).setup().get();
        activity.findViewById(R.id.btnCrntCalculate).performClick();
        assertEquals("You Entered Nothing", ShadowToast.getTextOfLatestToast());
        // A lone "." counts as nothing entered rather than failing as a number.
        type(activity, R.id.editTargetCrnt, ".");
        activity.findViewById(R.id.btnCrntCalculate).performClick();
        assertEquals("You Entered Nothing", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.editTargetCrnt, "100");
        activity.findViewById(R.id.btnCrntCalculate).performClick();
        // 12.5 matches 1.25 / 0.1 A and 0.125 matches 1.25 × 0.1 A, with the 100 typed as
        // milliamps.
        assertEquals("12.5", shown(activity, R.id.ressistorResult));
        assertEquals("0.125", shown(activity, R.id.rpowerResult));
    }

    @Test
    public void dissipationNeedsEveryField() {
        Activity activity = Robolectric.buildActivity(PowerDissipation_Activity.class).setup().get();
        type(activity, R.id.editVin, "12");
        type(activity, R.id.editVout, "5");
        activity.findViewById(R.id.btnDissipCalculate).performClick();
        // Two of three fields filled still gives the toast, so every field is needed.
        assertEquals("You Entered Nothing!!!", ShadowToast.getTextOfLatestToast());
        // A lone "-" is refused the same way as an empty field.
        type(activity, R.id.editCrnt, "-");
        activity.findViewById(R.id.btnDissipCalculate).performClick();
        assertEquals("You Entered Nothing!!!", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.editCrnt, "500");
        activity.findViewById(R.id.btnDissipCalculate).performClick();
        // 3.5 matches (12 − 5) × 0.5 A, with the 500 typed as milliamps.
        assertEquals("3.5", shown(activity, R.id.dissipResult));
    }

    /**
     * Depth-first search that returns the first EditText under the view, or null when the tree
     * holds none; the dialog's input is found this way because the test has no id for it.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps Save, enters the name and taps Ok. */
    private static void save(Activity activity, int saveButton, String name) {
        activity.findViewById(saveButton).performClick();
        // The dialog that the Save click just showed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the Ok click queued on the main looper, so the toast and the stored row
        // exist before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps Load and returns the list screen it opens, checked to be of the given class. */
    private static ListView load(Activity activity, int loadButton, Class<? extends Activity> listScreen) {
        activity.findViewById(loadButton).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the screen
        // started by this click.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(listScreen.getName(), intent.getComponent().getClassName());
        // A new list screen is built from the intent each time, so its list reflects the table as
        // it is now.
        return Robolectric.buildActivity(listScreen, intent).setup().get().findViewById(R.id.listView);
    }

    /**
     * Saves a result, finds it through Load, checks the values that ViewAllData shows, then deletes
     * it with a long press.
     */
    private static void saveLoadViewDelete(Activity calculator, int saveButton, int loadButton,
                                           Class<? extends Activity> listScreen, String savedName, String... values) {
        save(calculator, saveButton, "");
        assertEquals("Please Enter A Name", ShadowToast.getTextOfLatestToast());
        // The refused save must have stored nothing.
        assertEquals(0, load(calculator, loadButton, listScreen).getCount());

        save(calculator, saveButton, "first");
        ListView list = load(calculator, loadButton, listScreen);
        assertEquals(1, list.getCount());
        // The listed name is the typed name plus a suffix that differs per calculator, e.g.
        // "first-Volt Calc".
        assertEquals(savedName, list.getItemAtPosition(0));

        // Fires SavedListActivity's click listener, which starts ViewAllData with the row's values
        // as extras.
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(ViewAllData.class.getName(), intent.getComponent().getClassName());
        Activity view = Robolectric.buildActivity(ViewAllData.class, intent).setup().get();
        int[] fields = {R.id.value_1, R.id.value_2, R.id.value_3, R.id.value_4};
        for (int i = 0; i < fields.length; i++) {
            // Fields past the given values must be empty; the volt and current tests pass three
            // values, so value_4 must show "".
            assertEquals(i < values.length ? values[i] : "", shown(view, fields[i]));
        }

        // The listener is called directly; it deletes the row and reloads the list, so the count
        // drops to 0.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals(0, list.getCount());
    }

    @Test
    public void voltResultIsSavedListedShownAndDeleted() {
        Activity activity = Robolectric.buildActivity(VoltCalculator_Activity.class).setup().get();
        type(activity, R.id.editR1, "240");
        type(activity, R.id.editR2, "720");
        activity.findViewById(R.id.btnCalculate).performClick();
        saveLoadViewDelete(activity, R.id.btnSave, R.id.btnLoad, VoltListActivity.class,
                "first-Volt Calc", "240", "720", "5.0");
    }

    @Test
    public void currentResultIsSavedListedShownAndDeleted() {
        Activity activity = Robolectric.buildActivity(CurrentCalculator_Activity.class).setup().get();
        type(activity, R.id.editTargetCrnt, "100");
        activity.findViewById(R.id.btnCrntCalculate).performClick();
        saveLoadViewDelete(activity, R.id.btnCrntSave, R.id.btnCrntLoad, CurrentListActivity.class,
                "first-Current Calc", "100", "12.5", "0.125");
    }

    @Test
    public void dissipationResultIsSavedListedShownAndDeleted() {
        Activity activity = Robolectric.buildActivity(PowerDissipation_Activity.class).setup().get();
        type(activity, R.id.editVin, "12");
        type(activity, R.id.editVout, "5");
        type(activity, R.id.editCrnt, "500");
        activity.findViewById(R.id.btnDissipCalculate).performClick();
        saveLoadViewDelete(activity, R.id.btnDissipSave, R.id.btnDissipLoad, PowerDissipiationListActivity.class,
                "first-Power Dissipiation", "12", "5", "500", "3.5");
    }
}
