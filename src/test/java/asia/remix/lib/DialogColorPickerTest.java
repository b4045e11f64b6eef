/*
 * Opens DialogColorPicker on a starting colour, drives its per-channel plus and minus buttons, and
 * checks the decimal and hex channel labels, the label text colour, and the colour handed to the
 * listener when OK is pressed. The picked field is written by the listener set in show and read by
 * each test after the positive click.
 */
package asia.remix.lib;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogColorPickerTest {
    /**
     * Holds the colour read from the dialog at the moment OK is pressed.
     */
    private final int[] picked = {0};

    private AlertDialog show(int color) {
        DialogColorPicker fragment = DialogColorPicker.newInstance(
                color, android.R.string.cancel, android.R.string.ok);
        fragment.setListener(new DialogColorPicker.Listener() {
            public void onClickPositive(DialogFragment dialog) {
                // The listener receives the fragment and reads the current colour from it.
                picked[0] = ((DialogColorPicker) dialog).getCurrentColor();
            }
        });
        return Host.show(fragment);
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void buttonsChangeAChannelAndOkGivesTheColor() {
        AlertDialog dialog = show(Color.rgb(189, 100, 0));
        // A long click and a click on red's plus take 189 to 200, and the same on green's minus
        // take 100 to 89, an 11 step each way; blue stays 0.
        dialog.findViewById(R.id.buttonPlusR).performLongClick();
        dialog.findViewById(R.id.buttonPlusR).performClick();
        dialog.findViewById(R.id.buttonMinusG).performLongClick();
        dialog.findViewById(R.id.buttonMinusG).performClick();

        // The decimal label ends in a comma and a space, and the hex label shows two upper-case
        // digits: 200 is 0xC8.
        assertEquals("200, ", text(dialog, R.id.textViewR));
        assertEquals("0xC8", text(dialog, R.id.textViewRx));
        assertEquals("89, ", text(dialog, R.id.textViewG));
        // For this darker colour the labels are white; the bright case below expects black.
        assertEquals(Color.WHITE, ((TextView) dialog.findViewById(R.id.textViewB)).getCurrentTextColor());
        Host.click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Color.rgb(200, 89, 0), picked[0]);
    }

    @Test
    public void blackStartGivesBlack() {
        AlertDialog dialog = show(Color.BLACK);
        // A zero channel still prints two hex digits.
        assertEquals("0x00", text(dialog, R.id.textViewGx));
        Host.click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Color.BLACK, picked[0]);
    }

    @Test
    public void brightColorTurnsTheLabelsBlack() {
        // With red and green at 255 and blue at 180, the labels switch to black.
        AlertDialog dialog = show(Color.rgb(255, 255, 180));
        assertEquals(Color.BLACK, ((TextView) dialog.findViewById(R.id.textViewRx)).getCurrentTextColor());
    }

    @Test
    public void restoredDialogReportsToTheActivity() {
        // The colour is never changed, so this only checks that the positive click reaches the
        // recreated Caller.
        Host.Caller caller = Host.showAndRecreate(DialogColorPicker.newInstance(
                Color.RED, android.R.string.cancel, android.R.string.ok));
        Host.click(caller.dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("positive", caller.heard);
    }
}
