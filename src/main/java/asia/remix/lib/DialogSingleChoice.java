package asia.remix.lib;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

/**
 * 単択用ダイアログ
 */
public class DialogSingleChoice extends DialogFragment {

    private static final String TAG = "DialogSingleChoice";

    private Listener listener;

    /**
     * 選択時リスナ―を設定
     * @param listener リスナー
     * @return void
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * この単択ダイアログのインスタンスを生成
     * @param iItem choice要素のリソースID
     * @param idx 選択位置
     * @return DialogSingleChoice このジングルチャオイスインスタンス
     */
    public static DialogSingleChoice newInstance(int iItem, int idx ) {
        // Every missing argument is passed as 0, which means no title, no negative button and no
        // icon.
        return newInstance(iItem, idx, 0,0,0);
    }

    /**
     * この単択ダイアログのインスタンスを生成
     * @param iItem choice要素のリソースID
     * @param idx 選択位置
     * @param iTitle ダイアログのタイトルのリソースID
     * @return DialogSingleChoice このジングルチャオイスインスタンス
     */
    public static DialogSingleChoice newInstance(int iItem, int idx, int iTitle ) {
        return newInstance(iItem, idx, iTitle,0,0);
    }

    /**
     * この単択ダイアログのインスタンスを生成
     * @param iItem choice要素のリソースID
     * @param idx 選択位置
     * @param iTitle ダイアログのタイトルのリソースID(何もないときや動的に設定する場合は0)
     * @param iNegative ダイアログのキャンセルボタンラベル
     * @return DialogSingleChoice このジングルチャオイスインスタンス
     */
    public static DialogSingleChoice newInstance(int iItem, int idx, int iTitle, int iNegative ) {
        return newInstance(iItem, idx, iTitle, iNegative,0);
    }

    /**
     * この単択ダイアログのインスタンスを生成
     * @param iItem choice要素のリソースID
     * @param idx 選択位置
     * @param iTitle ダイアログのタイトルのリソースID(何もないときや動的に設定する場合は0)
     * @param iNegative ダイアログのキャンセルボタンラベル
     * @param icon 頭のアイコン
     * @return DialogSingleChoice このジングルチャオイスインスタンス
     */
    public static DialogSingleChoice newInstance(int iItem, int idx, int iTitle, int iNegative, int icon ) {
        Bundle bundle = new Bundle();
        // Keys written here must match those read in onCreateDialog.
        bundle.putInt("icon", icon);
        bundle.putInt("title", iTitle);
        bundle.putInt("negative", iNegative);
        bundle.putInt("items", iItem);
        bundle.putInt("idx", idx);
        DialogSingleChoice frag = new DialogSingleChoice();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if ( bundle == null ) {
            bundle = new Bundle();
        }

        // 引数を受け取り
        int iIcon = bundle.getInt("icon");
        int iTitle = bundle.getInt("title");
        int iNegative = bundle.getInt("negative");
        int iItem = bundle.getInt("items");
        // AlertDialog treats an idx of -1 as no item checked.
        int idx = bundle.getInt("idx");
        // A dialog that the system restores has no listener set: the activity serves as one when
        // it implements Listener.
        if ( listener == null && getActivity() instanceof Listener ) listener = (Listener) getActivity();

        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        // A resource id of 0 or below leaves that part unset.
        if ( iIcon > 0 ) dialog.setIcon(iIcon);
        if ( iTitle > 0 ) dialog.setTitle(iTitle);
        // Without a negative label there is no cancel button; the dialog closes on a choice or on
        // back or outside touch.
        if ( iNegative > 0 ) dialog.setNegativeButton( iNegative, new OnClickNegative() );
        dialog.setSingleChoiceItems(
                iItem,
                idx,
                new SingleChoiceClickListener()
        );
        return dialog.create();
    }

    /**
     * コールバックのインタフェース(リスナー)
     */
    public interface Listener {
        void onClick( int idx);
    }

    // ここからclassの実装

    /**
     * ジングルボタンが変化した
     */
    protected class SingleChoiceClickListener implements  DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Log.d(TAG, "SingleChoiceClickListener()" + which);
            // setListener must be called before an item is tapped, unless the activity implements
            // Listener. which is the row index in the items resource.
            DialogSingleChoice.this.listener.onClick( which );
            // A choice closes the dialog at once, so each dialog reports at most one selection.
            dialog.cancel();
        }
    }

    /**
     * キャンセルボタンが押下された時
     */
    protected class OnClickNegative implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Closing here calls no listener, so the caller cannot tell this apart from a back
            // press.
            dialog.cancel();
        }
    }

}
