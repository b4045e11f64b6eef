/*
 * Checks DialogSeekBar's plus and minus buttons, its text label, the change callback and the value
 * reported on OK. It also checks a short factory form with a 0 to 100 range and no OK button, and
 * reporting to a recreated activity. One shared listener counts progress changes in changes and
 * stores the value read on the positive click in result.
 */
package asia.remix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogSeekBarTest {
    private final int[] changes = {0};
    /**
     * Starts at -1, so a missing positive callback cannot pass as a real value.
     */
    private final int[] result = {-1};
    private final DialogSeekBar.Listener listener = new DialogSeekBar.Listener() {
        public void onClickPositive(DialogFragment dialog) {
            result[0] = ((DialogSeekBar) dialog).getCurrentValue();
        }

        public void onProgressChanged(DialogFragment dialog) {
            changes[0]++;
        }
    };

    @Test
    public void buttonsKeepTheValueInRangeAndOkReportsIt() {
        DialogSeekBar fragment = DialogSeekBar.newInstance(
                9, 5, 10, android.R.string.cancel, android.R.string.ok, 0, 0, 0);
        fragment.setListener(listener);
        AlertDialog dialog = Host.show(fragment);
        View plus = dialog.findViewById(R.id.buttonPlus);
        View minus = dialog.findViewById(R.id.buttonMinus);
        TextView text = dialog.findViewById(R.id.textView);

        // From 9 the first plus reaches 10; the second is held at the top and changes nothing.
        plus.performClick();
        plus.performClick();
        assertEquals(10, fragment.getCurrentValue());
        assertEquals("10", text.getText().toString());
        // Seven presses from 10 stop at 5, and only the first five change the value.
        for (int i = 0; i < 7; i++) {
            minus.performClick();
        }
        assertEquals(5, fragment.getCurrentValue());
        assertEquals("5", text.getText().toString());
        // Six changes: one from the plus and five from the minus, so presses held at a limit do
        // not call onProgressChanged.
        assertEquals(6, changes[0]);

        Host.click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(5, result[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shortFormOpensWithDefaultRangeAndNoOkButton() {
        DialogSeekBar fragment = DialogSeekBar.newInstance(
                android.R.string.dialog_alert_title, 30, android.R.string.cancel);
        fragment.setListener(listener);
        AlertDialog dialog = Host.show(fragment);
        SeekBar seekBar = dialog.findViewById(R.id.seekBar);

        // The three-argument form takes a title, a starting value of 30 and a negative label, and
        // gives a 0 to 100 bar.
        assertEquals(0, seekBar.getMin());
        assertEquals(100, seekBar.getMax());
        assertEquals(30, fragment.getCurrentValue());
        // With no positive label, the OK button is GONE.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void restoredDialogReportsToTheActivity() {
        Host.Caller caller = Host.showAndRecreate(DialogSeekBar.newInstance(
                9, 5, 10, android.R.string.cancel, android.R.string.ok, 0, 0, 0));
        Host.click(caller.dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("positive", caller.heard);
    }
}
