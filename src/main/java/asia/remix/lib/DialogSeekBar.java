/*
 * Shows a SeekBar with minus and plus buttons inside an AlertDialog, and reports value changes and
 * OK to a Listener, which reads the value back through getCurrentValue. The newInstance overloads
 * store the settings as arguments. onCreateDialog inflates the layout and applies the range and
 * start value, then wires up the change listener and the buttons. Below API 26 SeekBar has no
 * minimum, so the minimum is kept in iMin and enforced by snapping progress back in the change
 * listener. A listener must be set, or the activity must implement Listener, before attach.
 */
package asia.remix.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * SeekBar用ダイアログ
 */
public class DialogSeekBar extends DialogFragment {

    private static final String TAG = "DialogSeekBar";

    /**
     * Lower bound enforced by the change listener below API 26. From API 26 on it is unused,
     * because SeekBar holds the minimum itself.
     */
    int iMin=0;
    SeekBar seekBar;
    TextView textView;
    private Listener listener;

    /**
     * SeekBarのシークポイント(現在値)を返す
     * @return int 現在シーク値
     */
    public int getCurrentValue() {
        // Returns the raw progress, which the minimum already bounds on every API level.
        return seekBar.getProgress();
    }

    /**
     * SeekBarの最小値を設定
     */
    void setMin(int min) {
        iMin=min;
    }

    /**
     * イベントリスナ―を設定
     * @param listener リスナー
     * @return void
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * このSeekBarダイアログのインスタンスを生成
     * (値の範囲が0～100の規定値が設定)
     * @param iTitle ダイアログのタイトルのリソースID
     * @param iValue 初期値
     * @param iNegative ダイアログのキャンセルボタンラベル
     * @return DialogSeekBar このスライダーバ―ダイアログインスタンス
     */
    public static DialogSeekBar newInstance(int iTitle, int iValue, int iNegative) {
        // No min, max or positive label is stored, so onCreateDialog uses the range 0 to 100 and
        // adds no positive button.
        Bundle bundle = new Bundle();
        bundle.putInt("title", iTitle);
        bundle.putInt("value", iValue);
        bundle.putInt("negative", iNegative);
        DialogSeekBar frag = new DialogSeekBar();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * このSeekBarダイアログのインスタンスを生成
     * @param iValue 初期値
     * @param iMin 最小値
     * @param iMax 最大値
     * @param iNegative ダイアログのキャンセルボタンラベル
     * @param iPositive ダイアログのOKボタンラベル
     * @param iMessage ダイアログのメッセージのリソースID(何もないときや動的に設定する場合は0)
     * @param iTitle ダイアログのタイトルのリソースID(何もないときや動的に設定する場合は0)
     * @param iIcon ダイアログのicon
     * @return DialogSeekBar このスライダーバ―ダイアログインスタンス
     */
    public static DialogSeekBar newInstance(
            int iValue, int iMin, int iMax, int iNegative, int iPositive
            , int iMessage, int iTitle, int iIcon
    ) {
        Bundle bundle = new Bundle();
        bundle.putInt("value", iValue);
        bundle.putInt("min", iMin);
        bundle.putInt("max", iMax);
        bundle.putInt("negative", iNegative);
        bundle.putInt("positive", iPositive);
        bundle.putInt("message", iMessage);
        bundle.putInt("title", iTitle);
        bundle.putInt("icon", iIcon);
        DialogSeekBar frag = new DialogSeekBar();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d(TAG, "onAttach()");
        // setListener must be called before the fragment is attached, because the change listener
        // calls it on the first progress change. A dialog that the system restores has none set:
        // the activity serves as one when it implements Listener.
        if (listener == null && activity instanceof Listener) listener = (Listener) activity;
        if (listener == null) {
            throw new NullPointerException("no implement setListener().");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments, the getInt defaults below apply: value 50, range 0 to 100, and no
        // icon, title, message or positive button.
        Bundle bundle = getArguments();
        if ( bundle == null ) {
            bundle = new Bundle();
        }

        Activity activity = getActivity();
        LayoutInflater factory = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = factory.inflate(R.layout.dialog_seekbar, null);

        // テキスト
        textView = view.findViewById(R.id.textView);
        textView.setText( String.valueOf( bundle.getInt( "value", 50 ) ) );

        // シークバー
        seekBar = view.findViewById(R.id.seekBar);
        // SDK.26未満（SDK26：バージョンコードがO)
        if (Build.VERSION_CODES.O > Build.VERSION.SDK_INT) {
            // The older SeekBar lacks setMin, so the minimum is only stored here; progress below
            // it is pulled back in SeekBarChangeListener.
            setMin(bundle.getInt("min", 0));
        } else {
            seekBar.setMin(bundle.getInt("min", 0));
        }
        seekBar.setMax(bundle.getInt("max", 100));
        // Progress is set before the change listener is attached, so the start value does not
        // notify the listener. SeekBar clamps it into its range, while textView keeps showing the
        // requested value.
        seekBar.setProgress(bundle.getInt( "value", 50 ));
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener());

        Button buttonMinus = view.findViewById(R.id.buttonMinus);
        buttonMinus.setOnClickListener(new OnClickMinus());

        Button buttonPlus = view.findViewById(R.id.buttonPlus);
        buttonPlus.setOnClickListener(new OnClickPlus());

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        // Icon, title and message IDs of 0 are skipped, so each one is optional.
        int icon = bundle.getInt("icon",0);
        if ( icon > 0 ) dialog.setIcon(icon);
        int title = bundle.getInt("title",0);
        if ( title > 0 ) dialog.setTitle(title);
        int message = bundle.getInt("message",0);
        if ( message > 0 ) dialog.setMessage(message);
        dialog.setView(view);
        // The cancel button is always added, and pressing it calls no listener.
        dialog.setNegativeButton(bundle.getInt("negative"), new OnClickNegative());
        int positive = bundle.getInt("positive",0);
        // Only the eight-argument overload stores a positive label, so only that form gets an OK
        // button.
        if ( positive > 0 ) dialog.setPositiveButton(positive, new OnClickPositive());
        return dialog.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Log.d(TAG, "onCancel()");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.d(TAG, "onDismiss()");
    }

    /**
     * コールバックのインタフェース(リスナ―インターフェース)
     */
    public interface Listener {
        /**
         * Receives this fragment so it can call getCurrentValue when OK is pressed.
         */
        void onClickPositive( DialogFragment dialog );
        /**
         * Called on every progress change, including button steps and snap-backs.
         */
        void onProgressChanged( DialogFragment dialog );
    }

    /**
     * プラスボタン処理
     */
    class OnClickPlus implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Moves one step up. SeekBar clamps at max, so at the top nothing changes and no
            // change event fires.
            seekBar.setProgress(seekBar.getProgress()+1);
        }
    }

    /**
     * マイナスボタン処理
     */
    class OnClickMinus implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Moves one step down. Below API 26 this can pass iMin, and the change listener snaps
            // it back: with iMin 10 at 10, minus gives 9, which is reset to 10.
            seekBar.setProgress(seekBar.getProgress()-1);
        }
    }

    /**
     * OKボタン処理
     */
    class OnClickPositive implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Notifies before dismissing; the listener reads the value from the passed fragment.
            listener.onClickPositive(DialogSeekBar.this);
            dialog.dismiss();
        }
    }

    /**
     * キャンセルボタン処理
     */
    class OnClickNegative implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Cancel closes without notifying the listener; changes already reported stay
            // reported.
            dialog.dismiss();
        }
    }

    /**
     * シークバーの値が変更された時の処理
     */
    protected class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // SDK.26未満（SDK26：バージョンコードがO)
            if (Build.VERSION_CODES.O > Build.VERSION.SDK_INT) {
                // Snapping back calls setProgress inside this callback, which re-enters it with
                // iMin. The listener is therefore notified for the clamped value before this outer
                // call notifies it again.
                if (iMin > progress) {
                    progress = iMin;
                    seekBar.setProgress(progress);
                }
            }
            //listener to dialog_seekbar
            listener.onProgressChanged(DialogSeekBar.this);
            // The text follows the clamped progress, not the raw one.
            textView.setText(String.valueOf(progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

}
