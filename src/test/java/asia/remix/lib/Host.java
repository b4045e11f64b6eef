/*
 * Supplies the harness the dialog tests share. It gives a fresh FragmentActivity, shows a
 * DialogFragment under one tag and returns its AlertDialog, and clicks buttons or list rows. It
 * also offers a recreate path whose Caller activity is the listener for every dialog type. After
 * each click the main looper is idled, so callbacks and dismissals have happened before the caller
 * asserts.
 */
package asia.remix.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** Shows the library's dialogs in a FragmentActivity, as a caller does, and clicks them. */
final class Host {
    /**
     * Used both to add the fragment and, in Caller.dialog, to find it again after recreation.
     */
    private static final String TAG = "dialog";

    private Host() {
    }

    static FragmentActivity activity() {
        // setup() takes the activity through create, start and resume, so fragments can be shown
        // on it straight away.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    static AlertDialog show(DialogFragment fragment) {
        return show(activity(), fragment);
    }

    private static AlertDialog show(FragmentActivity activity, DialogFragment fragment) {
        fragment.show(activity.getSupportFragmentManager(), TAG);
        // Runs the show transaction now; without it getDialog would still be null when returned.
        activity.getSupportFragmentManager().executePendingTransactions();
        return (AlertDialog) fragment.getDialog();
    }

    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Runs work posted to the main thread, so listener calls and dismissal finish before the
        // test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out first, so that rows checked from the start untick on a click. */
    static void clickRow(AlertDialog dialog, int row) {
        ListView list = dialog.getListView();
        // Exact 480 by 800 specs give the list a fixed size, so its rows are laid out before the
        // click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        shadowOf(dialog).clickOnItem(row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the fragment in a Caller, then rotates the Caller, as the system does. */
    static Caller showAndRecreate(DialogFragment fragment) {
        // Caller hosts the dialog because the restored fragment gets no setListener call, and the
        // tests expect it to report to its activity.
        ActivityController<Caller> controller = Robolectric.buildActivity(Caller.class).setup();
        show(controller.get(), fragment);
        // recreate() destroys the activity and builds a new one from saved state; the returned
        // Caller is the new instance that holds the restored dialog.
        return controller.recreate().get();
    }

    /** An activity that is the listener of each dialog, and notes what it hears. */
    public static class Caller extends FragmentActivity implements DialogAlert.Listener,
            DialogConfirm.Listener, DialogColorPicker.Listener, DialogSeekBar.Listener,
            DialogMulti.Listener, DialogMultiChoice.Listener, DialogSingleChoice.Listener {
        /**
         * Each callback appends its text, so a second call would show up as a longer string.
         */
        String heard = "";

        AlertDialog dialog() {
            // Looks the fragment up by the shared tag, because the test's own reference points at
            // the fragment from before recreation.
            return (AlertDialog) ((DialogFragment) getSupportFragmentManager().findFragmentByTag(TAG)).getDialog();
        }

        public void onClickButton() {
            heard += "button";
        }

        public void onClickPositive(DialogFragment dialogFragment) {
            heard += "positive";
        }

        /**
         * These empty bodies only satisfy the listener interfaces and record nothing.
         */
        public void onProgressChanged(DialogFragment dialog) {
        }

        public void onClickMultiChoice(boolean[] checkeds, int which, boolean isChecked) {
        }

        public void onClickNegative() {
        }

        /**
         * Overloads onClickPositive by parameter type: the array form serves the multi-choice
         * dialogs and the fragment form serves the others.
         */
        public void onClickPositive(boolean[] checkeds) {
            heard += Arrays.toString(checkeds);
        }

        public void onClick(int idx) {
            heard += "row " + idx;
        }
    }
}
