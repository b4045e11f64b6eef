/*
 * Checks DialogMultiChoice built from a string-array resource and from a String array. Each row
 * tap reports its index and new state at once, positive reports the whole array of ticks, negative
 * reports only the cancel, and either button closes the dialog. tickAndPress fixes the sequence of
 * two row taps and one button, so the tests differ only in how the dialog is built and which
 * button ends it.
 */
package asia.remix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogMultiChoiceTest {
    /**
     * Records callbacks in order, as "index state", as "negative", or as the array printed by
     * Arrays.toString.
     */
    private final List<String> events = new ArrayList<>();

    /** Unticks row 0, ticks row 2, then presses the button. */
    private void tickAndPress(DialogMultiChoice fragment, int button) {
        fragment.setListener(new DialogMultiChoice.Listener() {
            public void onClickMultiChoice(boolean[] checkeds, int which, boolean isChecked) {
                events.add(which + " " + isChecked);
            }

            public void onClickNegative() {
                events.add("negative");
            }

            public void onClickPositive(boolean[] checkeds) {
                events.add(Arrays.toString(checkeds));
            }
        });
        AlertDialog dialog = Host.show(fragment);
        // Row 0 starts ticked in both tests, so this tap unticks it.
        Host.clickRow(dialog, 0);
        Host.clickRow(dialog, 2);
        Host.click(dialog, button);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void itemsByResourceIdReportTicksAndOk() {
        // The first argument is 0 here and a title id in the next test; the four flags start with
        // only row 0 ticked.
        tickAndPress(DialogMultiChoice.newInstance(0, android.R.string.cancel, android.R.string.ok,
                android.R.array.emailAddressTypes, new boolean[]{true, false, false, false}),
                AlertDialog.BUTTON_POSITIVE);
        // The array passed to positive reflects both taps: row 0 off and row 2 on.
        assertEquals(Arrays.asList("0 false", "2 true", "[false, false, true, false]"), events);
    }

    @Test
    public void itemsByStringArrayReportTicksAndCancel() {
        tickAndPress(DialogMultiChoice.newInstance(android.R.string.dialog_alert_title,
                android.R.string.cancel, android.R.string.ok,
                new String[]{"a", "b", "c"}, new boolean[]{true, false, false}),
                AlertDialog.BUTTON_NEGATIVE);
        // Negative reports no array, only the cancel.
        assertEquals(Arrays.asList("0 false", "2 true", "negative"), events);
    }

    @Test
    public void restoredDialogReportsToTheActivity() {
        // With no taps, positive after recreation hands the Caller the initial flags unchanged.
        Host.Caller caller = Host.showAndRecreate(DialogMultiChoice.newInstance(0, android.R.string.cancel,
                android.R.string.ok, new String[]{"a", "b"}, new boolean[]{false, true}));
        Host.click(caller.dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("[false, true]", caller.heard);
    }
}
