/*
 * Dialog for choosing an RGB color, with three channel rows, each a 0 to 255 seek bar with decimal
 * and hex labels and minus and plus buttons, over a table whose background shows the current
 * color. onCreateDialog inflates the layout and builds one Iro per channel; each Iro registers its
 * seek bar and buttons in three maps, which the shared listener classes use to find a view's
 * channel. Every change flows through the seek bar: buttons move its progress, and
 * onProgressChanged stores the value, repaints the background and picks the label color. On the
 * positive button the Listener receives the fragment and can read getCurrentColor.
 */
package asia.remix.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.HashMap;
import java.util.Map;

public class DialogColorPicker extends DialogFragment {
    private static final String TAG = "DialogColorPicker";
    /**
     * Channel objects that onProgressChanged reads together to build the preview color; all three
     * must be set before any seek bar moves.
     */
    Iro iroB;
    Iro iroG;
    Iro iroR;
    private Listener listener = null;
    /**
     * Views mapped to their channel: one listener class serves all three rows and looks up the
     * channel by the view it is handed. The maps are filled in onCreateDialog and emptied in
     * onDismiss.
     */
    Map<Button, Iro> mapButtonMinus = null;
    Map<Button, Iro> mapButtonPlus = null;
    Map<SeekBar, Iro> mapSeekBar = null;
    TableLayout tableLayout;

    public interface Listener {
        void onClickPositive(DialogFragment dialogFragment);
    }

    public DialogColorPicker() {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public static DialogColorPicker newInstance(int color, int negative, int positive) {
        return newInstance(color, negative, positive, 0, 0);
    }

    /**
     * Only the red, green and blue parts of color are used; its alpha is dropped, because the
     * preview is rebuilt with Color.rgb. A title or icon of 0 is left out of the dialog.
     */
    public static DialogColorPicker newInstance(int color, int negative, int positive, int title, int icon) {
        Bundle args = new Bundle();
        args.putInt("color", color);
        args.putInt("negative", negative);
        args.putInt("positive", positive);
        args.putInt("icon", icon);
        args.putInt("title", title);
        DialogColorPicker dialog = new DialogColorPicker();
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
        Activity activity = getActivity();
        View v = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_colorpicker, null);
        this.tableLayout = v.findViewById(R.id.tableLayout);
        this.mapSeekBar = new HashMap<>();
        this.mapButtonMinus = new HashMap<>();
        this.mapButtonPlus = new HashMap<>();
        // A missing color argument gives 0, so every channel starts at zero.
        int color = args.getInt("color", 0);
        // Each constructor fills the maps through Iro.initial, so the maps must exist before this
        // line.
        this.iroR = new IroR(v, color);
        this.iroG = new IroG(v, color);
        this.iroB = new IroB(v, color);
        // Progress is set only once all three channels exist: a setProgress that moves the bar
        // fires onProgressChanged, which reads iroR, iroG and iroB and would hit a null if run
        // from inside the first constructor.
        for (Iro iro : this.mapSeekBar.values()) {
            iro.initSeekBar();
        }
        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(activity);
        if (args.getInt("icon", 0) > 0) {
            dialog_builder.setIcon(args.getInt("icon"));
        }
        if (args.getInt("title", 0) > 0) {
            dialog_builder.setTitle(args.getInt("title"));
        }
        dialog_builder.setView(v);
        dialog_builder.setNegativeButton(args.getInt("negative"), new OnClickNegative());
        dialog_builder.setPositiveButton(args.getInt("positive"), new OnClickPositive());
        return dialog_builder.create();
    }

    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Log.d(TAG, "onCancel()");
    }

    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Drops the view references; onCreateDialog builds the maps afresh.
        this.mapButtonPlus.clear();
        this.mapButtonMinus.clear();
        this.mapSeekBar.clear();
        Log.d(TAG, "onDismiss()");
    }

    /**
     * Works once onProgressChanged has painted the table background as a ColorDrawable; the color
     * is opaque because it comes from Color.rgb.
     */
    public int getCurrentColor() {
        return ((ColorDrawable) this.tableLayout.getBackground()).getColor();
    }

    /**
     * Binds the red row's view ids, then initial loads the views and the starting value; IroG and
     * IroB do the same for their rows.
     */
    class IroR extends Iro {
        public IroR(View v, int color) {
            this.iSeekBar = R.id.seekBarR;
            this.iTextViewDEC = R.id.textViewR;
            this.iTextViewHEX = R.id.textViewRx;
            this.iButtonMinus = R.id.buttonMinusR;
            this.iButtonPlus = R.id.buttonPlusR;
            initial(v, Color.red(color));
        }
    }

    class IroG extends Iro {
        public IroG(View v, int color) {
            this.iSeekBar = R.id.seekBarG;
            this.iTextViewDEC = R.id.textViewG;
            this.iTextViewHEX = R.id.textViewGx;
            this.iButtonMinus = R.id.buttonMinusG;
            this.iButtonPlus = R.id.buttonPlusG;
            initial(v, Color.green(color));
        }
    }

    class IroB extends Iro {
        public IroB(View v, int color) {
            this.iSeekBar = R.id.seekBarB;
            this.iTextViewDEC = R.id.textViewB;
            this.iTextViewHEX = R.id.textViewBx;
            this.iButtonMinus = R.id.buttonMinusB;
            this.iButtonPlus = R.id.buttonPlusB;
            initial(v, Color.blue(color));
        }
    }

    /**
     * One color channel: it holds its value in iValue along with its row's views. Subclasses set
     * the five id fields before calling initial, which looks the views up by those ids.
     */
    class Iro {
        Button buttonMinus;
        Button buttonPlus;
        int iButtonMinus;
        int iButtonPlus;
        int iSeekBar;
        int iTextViewDEC;
        int iTextViewHEX;
        protected int iValue;
        SeekBar seekBar;
        TextView textViewDEC;
        TextView textViewHEX;

        void initial(View v, int color) {
            // The value is stored and the labels are written here, but the seek bar does not move
            // until initSeekBar.
            this.iValue = color;
            this.textViewDEC = v.findViewById(this.iTextViewDEC);
            this.textViewHEX = v.findViewById(this.iTextViewHEX);
            set(this.iValue);
            this.buttonMinus = v.findViewById(this.iButtonMinus);
            this.buttonMinus.setOnClickListener(new OnClickMinus());
            this.buttonMinus.setOnLongClickListener(new OnLongClickMinus());
            DialogColorPicker.this.mapButtonMinus.put(this.buttonMinus, this);
            this.buttonPlus = v.findViewById(this.iButtonPlus);
            this.buttonPlus.setOnClickListener(new OnClickPlus());
            this.buttonPlus.setOnLongClickListener(new OnLongClickPlus());
            DialogColorPicker.this.mapButtonPlus.put(this.buttonPlus, this);
            this.seekBar = v.findViewById(this.iSeekBar);
            DialogColorPicker.this.mapSeekBar.put(this.seekBar, this);
            // The bar spans 0 to 255, one step per channel value.
            this.seekBar.setMax(255);
            this.seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener());
        }

        int get() {
            return this.iValue;
        }

        /**
         * Example: 200 shows "200, " and "0xC8".
         */
        void set(int value) {
            this.iValue = value;
            this.textViewDEC.setText(String.format("%d, ", value));
            this.textViewHEX.setText(String.format("0x%02X", this.iValue));
        }

        void initSeekBar() {
            this.seekBar.setProgress(this.iValue);
        }
    }

    /**
     * A long press steps by 10. SeekBar clamps progress to 0 to 255, so 250 becomes 255 and 5
     * becomes 0; the new value reaches iValue through onProgressChanged, not here.
     */
    class OnLongClickPlus implements View.OnLongClickListener {
        public boolean onLongClick(View v) {
            Iro iro = DialogColorPicker.this.mapButtonPlus.get(v);
            iro.seekBar.setProgress(iro.get() + 10);
            return true;
        }
    }

    /**
     * A short press steps by 1, clamped and stored the same way.
     */
    class OnClickPlus implements View.OnClickListener {
        public void onClick(View v) {
            Iro iro = DialogColorPicker.this.mapButtonPlus.get(v);
            iro.seekBar.setProgress(iro.get() + 1);
        }
    }

    class OnLongClickMinus implements View.OnLongClickListener {
        public boolean onLongClick(View v) {
            Iro iro = DialogColorPicker.this.mapButtonMinus.get(v);
            iro.seekBar.setProgress(iro.get() - 10);
            return true;
        }
    }

    class OnClickMinus implements View.OnClickListener {
        public void onClick(View v) {
            Iro iro = DialogColorPicker.this.mapButtonMinus.get(v);
            iro.seekBar.setProgress(iro.get() - 1);
        }
    }

    class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Runs for user drags and for setProgress calls alike.
            DialogColorPicker.this.mapSeekBar.get(seekBar).set(progress);
            DialogColorPicker.this.tableLayout.setBackgroundColor(Color.rgb(DialogColorPicker.this.iroR.get(), DialogColorPicker.this.iroG.get(), DialogColorPicker.this.iroB.get()));
            // white text on dark backgrounds, black text on bright ones
            int color = Color.WHITE;
            // Integer average of the three channels. Example: (255 + 255 + 180) / 3 = 230, which
            // is at least 224, so the text becomes black. Otherwise it stays white.
            if (224 <= (DialogColorPicker.this.iroR.get() + DialogColorPicker.this.iroG.get() + DialogColorPicker.this.iroB.get()) / 3) {
                color = Color.BLACK;
            }
            // The same text color goes to every channel's labels.
            for (Iro iro : DialogColorPicker.this.mapSeekBar.values()) {
                iro.textViewDEC.setTextColor(color);
                iro.textViewHEX.setTextColor(color);
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    class OnClickPositive implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            // The fragment itself is passed, so the listener can call getCurrentColor before the
            // dialog closes.
            DialogColorPicker.this.listener.onClickPositive(DialogColorPicker.this);
            dialog.dismiss();
        }
    }

    class OnClickNegative implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            // Dismisses without calling the listener.
            dialog.dismiss();
        }
    }
}
