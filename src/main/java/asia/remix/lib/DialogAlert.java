/*
 * One-button alert dialog built from resource ids held in its argument bundle; pressing the button
 * calls the Listener and then dismisses. newInstance stores the ids, onAttach resolves the
 * listener, and onCreateDialog reads the ids back to build an AlertDialog that is not cancelable,
 * so the button is the way to close it.
 */
package asia.remix.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

public class DialogAlert extends DialogFragment {
    private static final String TAG = "DialogAlert";
    /**
     * Set by setListener or taken from the activity in onAttach; a fragment the system recreates
     * starts with it null again.
     */
    private Listener listener = null;

    public interface Listener {
        void onClickButton();
    }

    /**
     * The empty public constructor lets the system recreate the fragment, so state that must
     * survive goes through the argument bundle, as newInstance does.
     */
    public DialogAlert() {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public static DialogAlert newInstance(int title, int msg, int positive) {
        // Icon 0 means no icon, since onCreateDialog sets one only for a positive id.
        return newInstance(0, title, msg, positive);
    }

    public static DialogAlert newInstance(int icon, int title, int msg, int positive) {
        Bundle args = new Bundle();
        args.putInt("icon", icon);
        args.putInt("title", title);
        args.putInt("message", msg);
        args.putInt("button", positive);
        DialogAlert dialog = new DialogAlert();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * setListener() must be called before the fragment attaches, unless the activity implements
     * Listener, or this throws. OnClickButton dereferences the listener without a check.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d(TAG, "onAttach()");
        // A dialog that the system restores, after a rotation say, has no listener set: the
        // activity serves as one when it implements Listener.
        if (this.listener == null && activity instanceof Listener) {
            this.listener = (Listener) activity;
        }
        if (this.listener == null) {
            throw new NullPointerException("no implement setListener().");
        }
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.d(TAG, "onCreateDialog()");
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(getActivity());
        // Bundle.getInt gives 0 for an absent key, so a missing icon is skipped, while title,
        // message and button are set whatever their value.
        if (args.getInt("icon") > 0) {
            dialog_builder.setIcon(args.getInt("icon"));
        }
        dialog_builder.setTitle(args.getInt("title"));
        dialog_builder.setMessage(args.getInt("message"));
        dialog_builder.setPositiveButton(args.getInt("button"), new OnClickButton());
        // Back press and outside taps leave the dialog open.
        setCancelable(false);
        return dialog_builder.create();
    }

    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Log.d(TAG, "onCancel()");
    }

    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.d(TAG, "onDismiss()");
    }

    class OnClickButton implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            // The listener runs before the dialog closes.
            DialogAlert.this.listener.onClickButton();
            dialog.dismiss();
        }
    }
}
