/*
 * Shows a DialogAlert built from framework string ids and checks three things: its button calls
 * the listener and dismisses the dialog, showing it with no listener fails with a
 * NullPointerException carrying a fixed message, and after the host activity is recreated the
 * restored dialog reports to that activity.
 */
package asia.remix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogAlertTest {
    /**
     * All three arguments are framework string ids, so the test needs no strings of its own.
     */
    private static DialogAlert alert() {
        return DialogAlert.newInstance(
                android.R.string.dialog_alert_title, android.R.string.unknownName, android.R.string.ok);
    }

    @Test
    public void buttonReachesTheListenerAndCloses() {
        // A one-slot array lets the anonymous listener count clicks, since it can only capture
        // effectively final locals.
        final int[] clicks = {0};
        DialogAlert fragment = alert();
        fragment.setListener(new DialogAlert.Listener() {
            public void onClickButton() {
                clicks[0]++;
            }
        });
        AlertDialog dialog = Host.show(fragment);
        Host.click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, clicks[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showingWithoutListenerThrows() {
        // No setListener call is made, so showing must throw; the message text is matched exactly.
        NullPointerException e = assertThrows(NullPointerException.class, () -> Host.show(alert()));
        assertEquals("no implement setListener().", e.getMessage());
    }

    @Test
    public void restoredDialogReportsToTheActivity() {
        // No listener is set here; after recreation the dialog has to reach the Caller activity,
        // which appends "button" to heard.
        Host.Caller caller = Host.showAndRecreate(alert());
        Host.click(caller.dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("button", caller.heard);
    }
}
