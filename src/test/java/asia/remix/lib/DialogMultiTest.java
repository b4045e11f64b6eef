/*
 * Checks DialogMulti, which reports ticks only when OK is pressed. It opens with 0 in the title
 * position, two row taps change the initial flags, and the positive button passes the final array
 * and closes the dialog. After its activity is recreated, the restored dialog reports to that
 * activity.
 */
package asia.remix.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogMultiTest {
    @Test
    public void opensWithoutTitleAndOkGivesTheTicks() {
        // A one-slot array lets the anonymous listener hand the array back to the test.
        final boolean[][] result = {null};
        DialogMulti fragment = DialogMulti.newInstance(0, android.R.string.cancel, android.R.string.ok,
                android.R.array.emailAddressTypes, new boolean[]{true, false, false, false});
        fragment.setListener(new DialogMulti.Listener() {
            public void onClickPositive(boolean[] checkeds) {
                // The copy means the assertion sees the flags as they were at the click, whatever
                // the dialog later does with its own array.
                result[0] = checkeds.clone();
            }
        });
        AlertDialog dialog = Host.show(fragment);
        assertTrue(dialog.isShowing());

        // Unticks row 0 and ticks row 2, giving false, false, true, false.
        Host.clickRow(dialog, 0);
        Host.clickRow(dialog, 2);
        Host.click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertArrayEquals(new boolean[]{false, false, true, false}, result[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void restoredDialogReportsToTheActivity() {
        Host.Caller caller = Host.showAndRecreate(DialogMulti.newInstance(0, android.R.string.cancel,
                android.R.string.ok, android.R.array.emailAddressTypes, new boolean[]{true, false, false, false}));
        Host.click(caller.dialog(), AlertDialog.BUTTON_POSITIVE);
        // The untouched initial flags are reported.
        assertEquals("[true, false, false, false]", caller.heard);
    }
}
