/*
 * Checks DialogSingleChoice. The row given to the factory starts checked, one tap reports that
 * row's index and closes the dialog without any button, and after recreation the restored dialog
 * reports to its activity.
 */
package asia.remix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogSingleChoiceTest {
    @Test
    public void startsCheckedAndATapReportsItsRowAndCloses() {
        final int[] chosen = {-1};
        DialogSingleChoice fragment = DialogSingleChoice.newInstance(android.R.array.emailAddressTypes, 2);
        fragment.setListener(new DialogSingleChoice.Listener() {
            public void onClick(int idx) {
                chosen[0] = idx;
            }
        });
        AlertDialog dialog = Host.show(fragment);
        // Index 2 from newInstance is the checked row when the list appears.
        assertEquals(2, dialog.getListView().getCheckedItemPosition());

        // A tap alone is enough; no OK press follows.
        Host.clickRow(dialog, 1);
        assertEquals(1, chosen[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void restoredDialogReportsToTheActivity() {
        Host.Caller caller = Host.showAndRecreate(DialogSingleChoice.newInstance(android.R.array.emailAddressTypes, 2));
        Host.clickRow(caller.dialog(), 1);
        // The Caller puts "row " in front of the index.
        assertEquals("row 1", caller.heard);
    }
}
