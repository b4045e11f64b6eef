/*
 * Checks DialogConfirm's buttons. Negative dismisses without calling the listener, positive
 * dismisses and passes the very fragment that was shown, the two-id form hides the negative
 * button, and a dialog restored after activity recreation reports to the activity. Every dialog
 * shown through the local show helper adds to the same confirmed list.
 */
package asia.remix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogConfirmTest {
    /**
     * Collects each fragment that reached onClickPositive, so both the count and the identity can
     * be checked.
     */
    private final List<DialogFragment> confirmed = new ArrayList<>();

    private AlertDialog show(DialogConfirm fragment) {
        fragment.setListener(new DialogConfirm.Listener() {
            public void onClickPositive(DialogFragment dialogFragment) {
                confirmed.add(dialogFragment);
            }
        });
        return Host.show(fragment);
    }

    @Test
    public void negativeClosesQuietlyAndPositiveConfirms() {
        AlertDialog dialog = show(DialogConfirm.newInstance(
                android.R.string.unknownName, android.R.string.ok, android.R.string.cancel));
        // Cancel must leave confirmed empty.
        Host.click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertEquals(0, confirmed.size());

        // A second instance is made because the first dialog is already dismissed; keeping the
        // reference lets assertSame prove the callback gets that same object.
        DialogConfirm fragment = DialogConfirm.newInstance(
                android.R.string.unknownName, android.R.string.ok, android.R.string.cancel);
        dialog = show(fragment);
        Host.click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals(1, confirmed.size());
        assertSame(fragment, confirmed.get(0));
    }

    @Test
    public void twoArgumentFormHasNoNegativeButton() {
        // With only a message id and a positive id, the negative button exists but is GONE.
        AlertDialog dialog = show(DialogConfirm.newInstance(android.R.string.unknownName, android.R.string.ok));
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
    }

    @Test
    public void restoredDialogReportsToTheActivity() {
        // The two-id form is used, and the Caller records "positive" once the restored dialog is
        // clicked.
        Host.Caller caller = Host.showAndRecreate(DialogConfirm.newInstance(
                android.R.string.unknownName, android.R.string.ok));
        Host.click(caller.dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("positive", caller.heard);
    }
}
