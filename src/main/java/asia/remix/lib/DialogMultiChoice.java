/*
 * Presents a checkbox list in a DialogFragment, taking its items either from an array resource or
 * from a String array, and reports every toggle, OK and Cancel to a Listener. Each newInstance
 * overload packs the title, button labels, items and initial checks into the arguments, along with
 * a type tag. onCreateDialog reads these back and uses the tag to choose the item source. Toggles
 * write into multiSelectItems, which OK hands to the listener as the final state. The listener
 * must be present by onAttach, which throws otherwise.
 */
package asia.remix.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

/**
 * 多重選択用ダイアログ
 */
public class DialogMultiChoice extends DialogFragment {

    private static final String TAG = "DialogMultiChoice";
    /**
     * Tags stored under type so that onCreateDialog knows whether items holds a resource ID or a
     * String array.
     */
    private static final int iRESOURCE_ID = 1;
    private static final int iSTRING_ARRAY = 2;

    /**
     * Checked state read from the checkes argument and updated on each toggle. It needs one entry
     * per item, because the toggled row's index writes into it.
     */
    private boolean[] multiSelectItems =null;
    private String[] sItems = null;
    private Listener listener;

    /**
     * 選択状態の変化、OKボタン時リスナ―を設定
     * @param listener リスナー
     * @return void
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * このダイアログのインスタンスを生成
     * (ダイアログ閉時のcheckboxの状態を得るには、自前でインタフェースを定義し、ダイアログ生成時と閉ボタンクリック時に実装する方がよいかも）
     * @param iTitle ダイアログのタイトルのリソースID(何もないときや動的に設定する場合は0)
     * @param iNegative ダイアログのキャンセルボタンラベル
     * @param iPositive ダイアログのOKボタンラベル
     * @param iItem choice要素のリソースID
     * @param bCheckes 各要素の選択状態
     * @return DialogMultiChoice このマルチダイアログインスタンス
     */
    public static DialogMultiChoice newInstance(
            int iTitle, int iNegative, int iPositive, int iItem
            , boolean bCheckes[]
    ) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", iRESOURCE_ID);
        bundle.putInt("title", iTitle);
        bundle.putInt("negative", iNegative);
        bundle.putInt("positive", iPositive);
        bundle.putInt("items", iItem);
        bundle.putBooleanArray("checkes", bCheckes);
        DialogMultiChoice frag = new DialogMultiChoice();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * このダイアログのインスタンスを生成
     * (ダイアログ閉時のcheckboxの状態を得るには、自前でインタフェースを定義し、ダイアログ生成時と閉ボタンクリック時に実装する方がよいかも）
     * @param iTitle ダイアログのタイトルのリソースID(何もないときや動的に設定する場合は0)
     * @param iNegative ダイアログのキャンセルボタンラベル
     * @param iPositive ダイアログのOKボタンラベル
     * @param sItems choice要素の配列
     * @param bCheckes 各要素の選択状態
     * @return DialogMultiChoice このマルチダイアログインスタンス
     */
    public static DialogMultiChoice newInstance(
            int iTitle, int iNegative, int iPositive, String sItems[]
            , boolean bCheckes[] ) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", iSTRING_ARRAY);
        bundle.putInt("title", iTitle);
        bundle.putInt("negative", iNegative);
        bundle.putInt("positive", iPositive);
        bundle.putStringArray("items", sItems);
        bundle.putBooleanArray("checkes", bCheckes);
        DialogMultiChoice f = new DialogMultiChoice();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d(TAG, "onAttach()");
        // setListener must be called on each instance before it is attached, otherwise showing it
        // throws here. A dialog that the system restores has none set: the activity serves as one
        // when it implements Listener.
        if (listener == null && activity instanceof Listener) listener = (Listener) activity;
        if (listener == null) {
            throw new NullPointerException("no implement setListener().");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments, every getInt below yields 0: there is no title, and type 0 matches
        // neither case, so the list is empty.
        if ( bundle == null ) {
            bundle = new Bundle();
        }
        // 引数の受け取り
        multiSelectItems = bundle.getBooleanArray("checkes");


        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        // A title ID of 0 or less leaves the dialog untitled.
        if ( bundle.getInt("title") > 0 ) dialog.setTitle(bundle.getInt("title"));
        dialog.setPositiveButton( bundle.getInt("positive"), new OnClickPositive() );
        dialog.setNegativeButton( bundle.getInt("negative"), new OnClickNegative() );
        // Both branches pass the same checkes array, so the boxes open in their stored states.
        switch (bundle.getInt("type") ) {
            case iRESOURCE_ID:
                dialog.setMultiChoiceItems(
                        bundle.getInt("items")
                        , bundle.getBooleanArray("checkes")
                        , new MultiChoiceClickListener()
                );
                break;
            case iSTRING_ARRAY:
                dialog.setMultiChoiceItems(
                        bundle.getStringArray("items")
                        , bundle.getBooleanArray("checkes")
                        , new MultiChoiceClickListener()
                );
                break;
        }

        return dialog.create();
    }

    public void onDismiss() {
        Log.d(TAG, "onDismiss()");
    }

    public void onCancel() {
        Log.d(TAG, "onCancel()");
    }

    /**
     * コールバックのインタフェース(リスナ―インターフェース)
     */
    public interface Listener {
        /**
         * Called on each toggle with the whole updated array, the row index and its new state.
         */
        void onClickMultiChoice(boolean[] checkeds, int which, boolean isChecked);
        /**
         * Called when Cancel is pressed, before the dialog closes; the array is not passed.
         */
        void onClickNegative();
        /**
         * Called on OK with the array as the toggles left it.
         */
        void onClickPositive( boolean[] checkeds );
    }

    /**
     * チェックボックスの状態が変化した
     */
    protected class MultiChoiceClickListener implements  DialogInterface.OnMultiChoiceClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i, boolean b) {
            Log.d(TAG, "●OnMultiChoiceClickListener()" + i);
            // The array is updated before the listener is notified, so it already sees the change
            // at index i: with checks false,true and row 0 ticked, it receives true,true, then 0,
            // then true.
            multiSelectItems[i]=b;
            listener.onClickMultiChoice(multiSelectItems, i, b);
        }
    }

    /**
     * OKボタン→ダイアログを閉じる
     */
    protected class OnClickPositive implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The listener runs before dismiss, while the dialog is still showing.
            listener.onClickPositive( multiSelectItems );
            dialog.dismiss();
        }
    }

    /**
     * キャンセルボタン→ダイアログを閉じる
     */
    protected class OnClickNegative implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            listener.onClickNegative();
            dialog.dismiss();
        }
    }

}
