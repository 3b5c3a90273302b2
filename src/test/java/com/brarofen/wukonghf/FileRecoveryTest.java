/*
 * Exercises the document-recovery scan screen under Robolectric, using the helpers and per-test
 * server setup inherited from MediaTestBase. scan plants seven files of distinct sizes across
 * external storage and opens the screen. The tests then read the list rows, toggle selection and
 * press recover. The first test reaches the screen through the home grid's dialog, so the openType
 * extra comes from the real home screen; the others pass openType directly. Whether recovery
 * copies anything depends on paid state set on TestServer before scanning, and the activity's
 * isVip field is read reflectively to wait for the server's answer.
 */
package com.brarofen.wukonghf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.wukonghf.activity.image.ui.FileCoverActivity;
import com.brarofen.wukonghf.activity.image.ui.FileRecoveryActivity;
import com.brarofen.wukonghf.activity.order.OpenVipActivity;
import com.brarofen.wukonghf.bean.VideoFolder;
import com.brarofen.wukonghf.utils.PathUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileRecoveryTest extends MediaTestBase {
    /**
     * Resource id of the scan screen's file list; every row read in this class uses it except the
     * cover screen's list.
     */
    private static final int LIST = R.id.rlv_photo;

    /**
     * Each file gets a different size so a recovered copy can be matched to its source by length;
     * c.xls is 300 bytes, which the last test checks. Mixed-case extensions and the nested deep
     * folder make the kind lists depend on case-insensitive matching and on searching subfolders,
     * and g.txt must show up in none of the tested lists.
     */
    private FileRecoveryActivity scan(int openType) {
        put("Documents/a.doc", 100);
        put("Download/B.DOCX", 200);
        put("Documents/c.xls", 300);
        put("Documents/deep/d.XLSX", 400);
        put("Documents/e.pptx", 500);
        put("Documents/f.pdf", 600);
        put("Documents/g.txt", 700);
        // The type extra is fixed at 14 while openType picks the document kind; scanned returns
        // only after the scan dialog has closed.
        return scanned(FileRecoveryActivity.class, new Intent().putExtra("openType", openType).putExtra("type", 14));
    }

    /** Each row's name and the drawable its logo shows, sorted by name. */
    private static List<String> rows(FileRecoveryActivity activity, int listId) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter(activity, listId).getItemCount(); i++) {
            ImageView logo = (ImageView) row(activity, listId, i, R.id.iv_file_logo);
            // The icon is identified by the resource entry name of the drawable the logo was
            // created from, so a row compares as a plain string such as "a.doc ic_file_list_word".
            String icon = activity.getResources().getResourceEntryName(shadowOf(logo.getDrawable()).getCreatedFromResId());
            rows.add(((TextView) row(activity, listId, i, R.id.tv_file_name)).getText() + " " + icon);
        }
        // Sorting removes any dependence on adapter order; uppercase letters sort before
        // lowercase, which is why "B.DOCX" precedes "a.doc" in the expected lists.
        Collections.sort(rows);
        return rows;
    }

    /** Opens the home grid's file entry and picks the dialog row, as a user does. */
    private FileRecoveryActivity fromHome(int rowId) {
        // All three permissions are granted first; LauncherTest shows that a grid tap without them
        // only requests permissions and starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity home = start(MainActivity.class, new Intent());
        // Child 1 is the second grid entry, the file entry in the title order LauncherTest checks.
        click(((RecyclerView) home.findViewById(R.id.rlv_home)).getChildAt(1));
        click(ShadowDialog.getLatestDialog().findViewById(rowId));
        // The intent the dialog row produced is only captured: its type must be 14, and its
        // openType is replayed through scan so the planted files exist before the screen starts.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(14, next.getIntExtra("type", 0));
        return scan(next.getIntExtra("openType", 0));
    }

    @Test
    public void eachKindOfTheHomeDialogListsItsOwnFilesWithItsIcon() {
        // fromHome runs four times in one test; each call plants the same files again (setLength
        // resets their sizes) and opens a fresh scan screen.
        FileRecoveryActivity word = fromHome(R.id.ll_dialog_word);
        // scanText reads the counter in the latest dialog, which after the word scan must report
        // two files.
        assertEquals("已经扫描到2个文件", scanText());
        assertEquals(Arrays.asList("B.DOCX ic_file_list_word", "a.doc ic_file_list_word"), rows(word, LIST));
        assertEquals(Arrays.asList("c.xls ic_file_list_excel", "d.XLSX ic_file_list_excel"), rows(fromHome(R.id.ll_dialog_excel), LIST));
        assertEquals(Collections.singletonList("e.pptx ic_file_list_ppt"), rows(fromHome(R.id.ll_dialog_ppt), LIST));
        assertEquals(Collections.singletonList("f.pdf ic_file_list_pdf"), rows(fromHome(R.id.ll_dialog_pdf), LIST));
    }

    @Test
    public void selectAllTogglesAndRecoveryWithoutVipOpensVipScreen() {
        FileRecoveryActivity activity = scan(PathUtil.FILE_TYPE_WORD);
        // No paid mark is set on the server here, so the VIP answer that settles is negative, and
        // the recover click below relies on that.
        settle();
        TextView all = activity.findViewById(R.id.tv_all_photo);
        TextView recover = activity.findViewById(R.id.tv_photo_recovery);
        // Nothing is selected yet, so recover must show only the no-selection toast.
        click(recover);
        assertEquals("请选择图片在进行恢复", ShadowToast.getTextOfLatestToast());
        click(all);
        assertEquals("立即恢复(2)", recover.getText().toString());
        assertTrue(row(activity, LIST, 0, R.id.iv_file_select).isSelected());
        // Selection is checked both in the row view and in the adapter's data item, so the two
        // must stay in step.
        assertTrue(((VideoFolder) adapter(activity, LIST).getItem(1)).isCheck);
        click(all);
        assertFalse(all.isSelected());
        assertFalse(row(activity, LIST, 0, R.id.iv_file_select).isSelected());
        // After everything is deselected, tapping one row's select icon brings the count in the
        // button label to 1.
        click(row(activity, LIST, 0, R.id.iv_file_select));
        assertEquals("立即恢复(1)", recover.getText().toString());
        click(recover);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenVipActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(14, next.getIntExtra("type", 0));
        // Without VIP nothing is copied; filesIn returns an empty list whether the recovery folder
        // is empty or absent.
        assertEquals(0, filesIn("WuKongHF/recovery_file").size());
    }

    @Test
    public void paidRecoveryCopiesChosenFilesAndCoverListsAndOpensThem() {
        // Marks this device as paid for type 14 on the test server before the screen asks, so its
        // isVip field can become true.
        TestServer.markPaid(device, 14);
        FileRecoveryActivity activity = scan(PathUtil.FILE_TYPE_EXCEL);
        // Recovery must not be pressed before the VIP answer arrives, or it would take the unpaid
        // path.
        TestServer.waitFor(() -> ReflectionHelpers.<Boolean>getField(activity, "isVip"));
        click(activity.findViewById(R.id.tv_all_photo));
        click(activity.findViewById(R.id.tv_photo_recovery));
        assertEquals("恢复成功，请到已回复页面查看", ShadowToast.getTextOfLatestToast());
        // Only the two spreadsheet files are copied into the recovery folder, keeping their names.
        assertEquals(Arrays.asList("c.xls", "d.XLSX"), filesIn("WuKongHF/recovery_file"));

        click(activity.findViewById(R.id.tv_restored_file));
        // The cover screen is built from the intent the restored-files button started. It fills
        // its list later, hence the wait for two items.
        FileCoverActivity cover = start(FileCoverActivity.class, shadowOf(activity).getNextStartedActivity());
        TestServer.waitFor(() -> adapter(cover, R.id.rlv_file_cover).getItemCount() == 2);
        click(row(cover, R.id.rlv_file_cover, 0));
        Intent view = shadowOf(cover).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The view intent must share the file as a content URI under the expected provider
        // authority, with a spreadsheet MIME type and read permission granted to the receiving
        // app.
        assertEquals("com.seldetix.recovery.fileProvider", view.getData().getAuthority());
        assertTrue(view.getType().contains("excel") || view.getType().contains("spreadsheet"));
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // The originals are gone; the next scan finds the recovered copies, and recovering them keeps them.
        new File(root, "Documents/c.xls").delete();
        new File(root, "Documents/deep/d.XLSX").delete();
        // The same intent reruns the scan, and the test waits again for isVip because the new
        // activity has its own field.
        FileRecoveryActivity again = scanned(FileRecoveryActivity.class, activity.getIntent());
        TestServer.waitFor(() -> ReflectionHelpers.<Boolean>getField(again, "isVip"));
        click(again.findViewById(R.id.tv_all_photo));
        click(again.findViewById(R.id.tv_photo_recovery));
        // The copy must still hold the original 300 bytes after being recovered onto its own path.
        assertEquals(300, new File(root, "WuKongHF/recovery_file/c.xls").length());
    }
}
