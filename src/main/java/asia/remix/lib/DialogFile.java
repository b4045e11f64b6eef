/*
 * Shows a chain of AlertDialogs for browsing a directory tree under one external-storage folder,
 * and returns the picked file through Callback. An entry method sets the shared root
 * fileDirectoryTop, calls file to list one folder, then stores in wrapper an anonymous Interface
 * that calls that same entry method again. Tapping a folder dismisses the dialog and goes through
 * wrapper, so the next listing keeps the same root. Tapping a file or Cancel ends the chain. Both
 * fields are static, so a new entry call replaces the state of any browse already open.
 */
package asia.remix.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * ファイル選択用ダイアログ
 */
public class DialogFile {

    static final String TAG = "DialogFile";
    // Callback

    /**
     * ファイル選択ダイアログの結果を通知するコールバック
     */
    public interface Callback {
        /**
         * ファイル選択
         * @param  fObj 選択されたファイル(1つ)
         * @return void
         */
        void onResultSelect(File fObj);

        /**
         * ファイル選択をキャンセル
         * @return void
         */
        void onResultCancel();
    }

    // work

    private static File fileDirectoryTop = null;
    /**
     * Re-entry point for folder taps; each entry method points it back at itself. It is read only
     * when a row is clicked, and by then the entry method has assigned it.
     */
    private static Interface wrapper = null;

    /**
     * ファイル選択リスト表示時の階層構造の開始基点ディレクトリ
     * @return File ディレクトリ
     */
    public static File fileDirectoryTop() {
        // Root of the current browse: file hides the parent row when the listed folder equals it.
        // It stays null until an entry method has run.
        return fileDirectoryTop;
    }

    /**
     * ExternalStorageの指定ファイル一覧表示
     * @param activity
     * @param callback
     * @param fileDirectory
     * @return void
     */
    public static void fileExternalStorageDirectory(final Activity activity, final Callback callback, File fileDirectory){
        // The root is set before listing, so file can fall back to it for a null start and compare
        // against it. Assigning the wrapper after file returns still works, because a row click
        // can come only after the dialog is shown and this method has finished.
        fileDirectoryTop = Environment.getExternalStorageDirectory();
        file(activity, callback, fileDirectory);
        wrapper = new Interface() {
            @Override
            public void file(Activity activity, Callback callback, File fileDirectory) {
                fileExternalStorageDirectory(activity,callback , fileDirectory);
            }
        };
    }

    /**
     * ExternalStorageのDCIM以下のパファイル一覧表示
     * @param activity
     * @param callback
     * @param fileDirectory
     * @return void
     */
    public static void fileExternalStorageDirectoryDCIM(final Activity activity, final Callback callback, File fileDirectory){
        // Same sequence as the full-storage entry, rooted at the public DCIM folder; each re-entry
        // through wrapper sets the same root again.
        fileDirectoryTop = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        file(activity, callback, fileDirectory);
        wrapper = new Interface() {
            @Override
            public void file(Activity activity, Callback callback, File fileDirectory) {
                fileExternalStorageDirectoryDCIM(activity,callback , fileDirectory);
            }
        };
    }

    /**
     * ExternalStorageのMusic以下のパファイル一覧表示
     * @param activity
     * @param callback
     * @param fileDirectory
     * @return void
     */
    public static void fileExternalStorageDirectoryMusic(final Activity activity, final Callback callback, File fileDirectory){
        fileDirectoryTop = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        file(activity, callback, fileDirectory);
        wrapper = new Interface() {
            @Override
            public void file(Activity activity, Callback callback, File fileDirectory) {
                fileExternalStorageDirectoryMusic(activity,callback , fileDirectory);
            }
        };
    }

    /**
     * ExternalStorageのMovies以下のパファイル一覧表示
     * @param activity
     * @param callback
     * @param fileDirectory
     * @return void
     */
    public static void fileExternalStorageDirectoryMovies(final Activity activity, final Callback callback, File fileDirectory){
        fileDirectoryTop = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        file(activity, callback, fileDirectory);
        wrapper = new Interface() {
            @Override
            public void file(Activity activity, Callback callback, File fileDirectory) {
                fileExternalStorageDirectoryMovies(activity,callback , fileDirectory);
            }
        };
    }

    /**
     * ExternalStorageのDownloads以下のパファイル一覧表示
     * @param activity
     * @param callback
     * @param fileDirectory
     * @return void
     */
    public static void fileExternalStorageDirectoryDownload(final Activity activity, final Callback callback, File fileDirectory){
        fileDirectoryTop = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        file(activity, callback, fileDirectory);
        wrapper = new Interface() {
            @Override
            public void file(Activity activity, Callback callback, File fileDirectory) {
                fileExternalStorageDirectoryDownload(activity,callback , fileDirectory);
            }
        };
    }

    /**
     * 指定ディレクトリのファイル一覧をダイアログで表示
     * @param activity
     * @param callback
     * @param fileDirectory
     * @return void
     */
    static void file(final Activity activity, final Callback callback, File fileDirectory) {
        // A null start opens the top directory that the entry method set.
        if (fileDirectory==null){
            fileDirectory = fileDirectoryTop;
        }
        Log.d(TAG, String.format("fileDirectory[%s]" , fileDirectory.toString()));
        // A file path is listed from its containing folder, so a picked file can be passed back in
        // to reopen its folder.
        if ( fileDirectory.isFile() ) {
            fileDirectory = fileDirectory.getParentFile();
            Log.d(TAG, String.format("fileDirectory[%s]" , fileDirectory.toString()));
        }
        // The filter drops hidden and dot-named entries. listFiles returns null when the path is
        // not a readable directory; that case ends here with a toast and no dialog.
        File[] files = fileDirectory.listFiles(filter);
        if ( files == null ) {
            Toast.makeText(activity, activity.getString(R.string.msgNoAccessStrage), Toast.LENGTH_LONG).show();
            return;
        }
        // An empty folder only gets a toast. The dialog still opens, showing just the parent row
        // when below the root, so the user can go back.
        if ( files.length==0 ) {
            Toast.makeText(activity, activity.getString(R.string.msgNothingFile), Toast.LENGTH_LONG).show();
        }
        final List<File> listFile = new ArrayList<File>();
        for (File file : files) listFile.add(file);
        // Folders sort before files, then by String.compareTo on the name, which is
        // case-sensitive: folders a and b and the file A.txt come out as a, b, A.txt, and Z.txt
        // sorts before a.txt.
        Collections.sort(listFile, new Comparator<File>() {
            @Override
            public int compare(File lhs, File rhs) {
                if (lhs.isDirectory() && rhs.isFile()) return -1;
                if (lhs.isFile() && rhs.isDirectory()) return 1;
                return lhs.getName().compareTo(rhs.getName());
            }
        });
        // Below the root, the parent is inserted at index 0 so that sItems and listFile stay
        // aligned by index. File.equals compares path strings, so the root must be reached in the
        // same path form for this row to be hidden.
        if ( !fileDirectory.equals(fileDirectoryTop) ) listFile.add(0, fileDirectory.getParentFile());
        String[] sItems = new String[listFile.size()];
        for (int i=0; i < listFile.size(); i++) sItems[i] = listFile.get(i).getName();
        // The parent row shows the parent string resource instead of the folder's name.
        if ( !fileDirectory.equals(fileDirectoryTop) ) sItems[0] = activity.getString(R.string.parent);
        new AlertDialog.Builder(activity)
                .setIcon(activity.getResources().getIdentifier("ic_menu_archive", "drawable", "android"))
                .setTitle(fileDirectory.getAbsolutePath())
                .setItems(sItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes listFile directly, so index 0 is the parent folder
                        // whenever one was added.
                        File fObj = listFile.get(which);
                        Log.d(TAG, "onClick()" + which + "→" + fObj.toString());
                        // Folders, including the parent row, reopen through wrapper, which sets
                        // the root again and builds a new dialog.
                        if ( fObj.isDirectory() ) {
                            dialog.dismiss();
                            wrapper.file(activity, callback, fObj);
                        } else {
                            dialog.dismiss();
                            // A null callback simply receives no result.
                            if (callback != null) callback.onResultSelect(fObj);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancel ends the browse from any depth; there is no step back.
                        if (callback != null) callback.onResultCancel();
                    }
                })
                .show();
    }

    /**
     * 選択されたディレクトリを再表示するための呼び出し先
     */
    interface Interface {
        void file(Activity activity, Callback callback, File fileDirectory);
    }

    /**
     * ファイルフィルタ(隠しファイル除外)
     */
    public static FileFilter filter = new FileFilter() {

        // Accepts every entry that is neither hidden nor named with a leading dot; folders and
        // files pass alike.
        @Override
        public boolean accept(File pathname) {

            // 隠しファイルは除外
            if (pathname.isHidden()) return false;
            // 「.」から始まる名前のファイルも除外
            if (pathname.getName().startsWith(".")) return false;
            if (pathname.isDirectory()) {
            }
            return true;
        }
    };

}
