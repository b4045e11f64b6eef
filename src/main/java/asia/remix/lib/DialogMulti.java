package asia.remix.lib;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

/**
 * 多重選択用ダイアログ
 */
public class DialogMulti extends DialogFragment {

    private static final String TAG = "DialogMulti";

    private boolean[] multiSelectItems =null;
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
     * @return DialogMulti このマルチダイアログインスタンス
     */
    public static DialogMulti newInstance(
            int iTitle, int iNegative, int iPositive, int iItem
            , boolean bCheckes[] ) {
        // Keys written here must match those read in onCreateDialog.
        Bundle bundle = new Bundle();
        bundle.putInt("title", iTitle);
        bundle.putInt("negative", iNegative);
        bundle.putInt("positive", iPositive);
        bundle.putInt("items", iItem);
        bundle.putBooleanArray("checkes", bCheckes);
        DialogMulti frag = new DialogMulti();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments every int reads as 0 and the checked array as null.
        Bundle bundle = getArguments();
        if ( bundle == null ) {
            bundle = new Bundle();
        }
        // 引数の受け取り
        multiSelectItems = bundle.getBooleanArray("checkes");
        // A dialog that the system restores has no listener set: the activity serves as one when
        // it implements Listener.
        if ( listener == null && getActivity() instanceof Listener ) listener = (Listener) getActivity();

        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        if ( bundle.getInt("title") > 0 ) dialog.setTitle(bundle.getInt("title"));
        dialog.setPositiveButton( bundle.getInt("positive"), new OnClickPositive() );
        dialog.setNegativeButton( bundle.getInt("negative"), new OnClickNegative() );
        // The items resource and the checked array need the same length, since the click listener
        // writes multiSelectItems[i] for each tapped row.
        dialog.setMultiChoiceItems(
                bundle.getInt("items")
                , bundle.getBooleanArray("checkes")
                , new MultiChoiceClickListener()
        );
        return dialog.create();
    }

    /**
     * コールバックのインタフェース(リスナ―インタフェース)
     */
    public interface Listener {
        void onClickPositive( boolean[] checkeds );
    }

    // ここからclassの実装

    /**
     * チェックボックスの状態が変化した
     */
    protected class MultiChoiceClickListener implements  DialogInterface.OnMultiChoiceClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i, boolean b) {
            Log.d(TAG, "●OnMultiChoiceClickListener()" + i);
            // i follows the order of the items resource.
            multiSelectItems[i]=b;
        }
    }

    /**
     * OKボタンが押下された時
     */
    protected class OnClickPositive implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // setListener must be called before OK is pressed, unless the activity implements
            // Listener. The listener receives the checked state as it stands at that moment.
            listener.onClickPositive( multiSelectItems );
            // Closing goes through cancel, so cancel listeners run as well.
            dialog.cancel();
        }
    }

    /**
     * キャンセルボタンが押下された時
     */
    protected class OnClickNegative implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }

}
