/*
 * Exercises DialogFile's folder browser over a small tree built under the external storage
 * directory. It covers listing order, descending into a folder, picking a file, going up through
 * the parent row, cancelling, and the toasts for missing and empty folders. The callback records
 * each selected file name, or "cancel", in events, and latest() is called again after each step so
 * the check runs against whichever dialog was shown last.
 */
package asia.remix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.widget.ListAdapter;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogFileTest {
    /**
     * JUnit builds a new test instance per method, so each test gets its own activity and events
     * list.
     */
    private final FragmentActivity activity = Host.activity();
    private final File root = Environment.getExternalStorageDirectory();
    /**
     * Folder b is the one descended into, and in the empty-folder case the one left empty.
     */
    private final File sub = new File(root, "b");
    private final List<String> events = new ArrayList<>();
    private final DialogFile.Callback callback = new DialogFile.Callback() {
        public void onResultSelect(File fObj) {
            events.add(fObj.getName());
        }

        public void onResultCancel() {
            events.add("cancel");
        }
    };

    private void makeTree() throws IOException {
        // Creates visible folders b and A, a hidden .dot folder, visible files a.txt and B.txt, a
        // hidden .hidden file, and photo.jpg inside b.
        for (String dir : new String[]{"b", "A", ".dot"}) {
            new File(root, dir).mkdir();
        }
        for (String file : new String[]{"a.txt", "B.txt", ".hidden", "b/photo.jpg"}) {
            new File(root, file).createNewFile();
        }
    }

    private static AlertDialog latest() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Turns each adapter item into its string, so listings compare as plain names.
     */
    private static List<String> rows(AlertDialog dialog) {
        ListAdapter adapter = dialog.getListView().getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getItem(i).toString());
        }
        return rows;
    }

    @Test
    public void listsDirectoriesFirstAndBrowsesToAFile() throws IOException {
        makeTree();
        // A null start opens at the storage root.
        DialogFile.fileExternalStorageDirectory(activity, callback, null);
        // Folders come before files and dot entries are left out; within each group capitals come
        // first (A before b, B.txt before a.txt), as plain char ordering gives.
        assertEquals(Arrays.asList("A", "b", "B.txt", "a.txt"), rows(latest()));

        // Row 1 is folder b; opening it titles the dialog with b's absolute path and puts a parent
        // row on top.
        Host.clickRow(latest(), 1);
        assertEquals(sub.getAbsolutePath(), shadowOf(latest()).getTitle().toString());
        assertEquals(Arrays.asList(activity.getString(R.string.parent), "photo.jpg"), rows(latest()));
        // Row 1 is now photo.jpg, and choosing a file reports it through onResultSelect.
        Host.clickRow(latest(), 1);
        assertEquals(Arrays.asList("photo.jpg"), events);
    }

    @Test
    public void parentRowGoesUpAndCancelIsReported() throws IOException {
        makeTree();
        // Passing a file opens the folder that holds it, here b.
        DialogFile.fileExternalStorageDirectory(activity, callback, new File(sub, "photo.jpg"));
        assertEquals(sub.getAbsolutePath(), shadowOf(latest()).getTitle().toString());
        // Row 0 is the parent entry, which goes back to the root listing.
        Host.clickRow(latest(), 0);
        assertEquals(Arrays.asList("A", "b", "B.txt", "a.txt"), rows(latest()));
        // Negative reaches onResultCancel.
        Host.click(latest(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("cancel"), events);
    }

    @Test
    public void unreadableAndEmptyFoldersToast() {
        // A folder that does not exist shows the no-access toast and no dialog at all.
        DialogFile.fileExternalStorageDirectory(activity, callback, new File(root, "missing"));
        assertEquals(activity.getString(R.string.msgNoAccessStrage), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // b is created empty here, because makeTree is not called in this test.
        sub.mkdir();
        DialogFile.fileExternalStorageDirectory(activity, callback, sub);
        assertEquals(activity.getString(R.string.msgNothingFile), ShadowToast.getTextOfLatestToast());
        // An empty folder shows the nothing-found toast but still opens, with only the parent row.
        assertEquals(Arrays.asList(activity.getString(R.string.parent)), rows(latest()));
    }

    @Test
    public void dcimEntryStartsInDcim() throws IOException {
        // The DCIM entry point starts in the public DCIM folder, created here with one file in it.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        new File(dcim, "photo.jpg").createNewFile();
        DialogFile.fileExternalStorageDirectoryDCIM(activity, callback, null);
        assertEquals(dcim.getAbsolutePath(), shadowOf(latest()).getTitle().toString());
        assertEquals(Arrays.asList("photo.jpg"), rows(latest()));
    }
}
