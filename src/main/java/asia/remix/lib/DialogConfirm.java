/*
 * Confirmation dialog with a positive button and an optional icon, title, message and negative
 * button, all as resource ids kept in the argument bundle. The newInstance overloads fill omitted
 * parts with 0, and onCreateDialog adds each optional part only when its id is positive. Only the
 * positive button reaches the Listener, which receives this fragment; the negative button just
 * dismisses.
 */
package asia.remix.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

public class DialogConfirm extends DialogFragment {
    private static final String TAG = "DialogConfirm";
    private Listener listener = null;

    public interface Listener {
        void onClickPositive(DialogFragment dialogFragment);
    }

    public DialogConfirm() {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * With only msg and positive there is no icon, title or negative button.
     */
    public static DialogConfirm newInstance(int msg, int positive) {
        return newInstance(msg, positive, 0);
    }

    /**
     * The overloads shift meaning: this three-int form is message, positive, negative, while the
     * four-int form puts the title first.
     */
    public static DialogConfirm newInstance(int msg, int positive, int negative) {
        return newInstance(0, msg, positive, negative);
    }

    /**
     * Title, message, positive, negative, with icon 0.
     */
    public static DialogConfirm newInstance(int title, int msg, int positive, int negative) {
        return newInstance(0, title, msg, positive, negative);
    }

    public static DialogConfirm newInstance(int icon, int title, int msg, int positive, int negative) {
        Bundle args = new Bundle();
        args.putInt("icon", icon);
        args.putInt("title", title);
        args.putInt("message", msg);
        args.putInt("positive", positive);
        args.putInt("negative", negative);
        DialogConfirm dialog = new DialogConfirm();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * setListener() must be called before the fragment attaches, unless the activity implements
     * Listener, or this throws.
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
        // Each optional part is read with default 0 and skipped unless positive, so a part left
        // out by newInstance does not appear.
        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(getActivity());
        int icon = args.getInt("icon", 0);
        if (icon > 0) {
            dialog_builder.setIcon(icon);
        }
        int title = args.getInt("title", 0);
        if (title > 0) {
            dialog_builder.setTitle(title);
        }
        int msg = args.getInt("message", 0);
        if (msg > 0) {
            dialog_builder.setMessage(msg);
        }
        int negative = args.getInt("negative", 0);
        // Without a negative id the dialog shows only the positive button.
        if (negative > 0) {
            dialog_builder.setNegativeButton(negative, new OnClickNegative());
        }
        // The positive button is added whatever its id.
        dialog_builder.setPositiveButton(args.getInt("positive"), new OnClickPositive());
        return dialog_builder.create();
    }

    /**
     * setCancelable(false) is not called here, so back press can cancel the dialog; that path only
     * logs and does not call the listener.
     */
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Log.d(TAG, "onCancel()");
    }

    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.d(TAG, "onDismiss()");
    }

    class OnClickPositive implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            // Passing the fragment lets a listener tell which dialog fired.
            DialogConfirm.this.listener.onClickPositive(DialogConfirm.this);
            dialog.dismiss();
        }
    }

    class OnClickNegative implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
