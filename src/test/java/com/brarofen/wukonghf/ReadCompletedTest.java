/*
 * Robolectric tests carry a WeChat backup made by WxBackupFixture, zipped into the folder setUp
 * points at, from the launcher's home grid through the backup guide and its chooser to the
 * accounts screen and MsgActivity. Before each test, setUp starts the server, makes the device
 * report a MIUI version through a system property and grants phone and storage permissions.
 * pickBackup builds the guide screen from a given intent and clicks the chooser's first row, which
 * starts unpacking the zip. The tests then check which screen, if any, is started once unpacking
 * ends, including after the guide has been destroyed and for a zip without WeChat data.
 */
package com.brarofen.wukonghf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarofen.wukonghf.activity.home.ui.ReadCompletedActivity;
import com.brarofen.wukonghf.activity.home.ui.StartBackupActivity;
import com.brarofen.wukonghf.activity.msg.ui.MsgActivity;
import com.brarofen.wukonghf.base.BaseContent;
import com.brarofen.wukonghf.bean.User;
import com.brarofen.wukonghf.utils.MD5Util;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static com.brarofen.wukonghf.BackupGuideTest.click;
import static com.brarofen.wukonghf.BackupGuideTest.rows;
import static com.brarofen.wukonghf.BackupGuideTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A test-made backup from the home grid through the backup choice to the accounts screen and MsgActivity. */
@RunWith(RobolectricTestRunner.class)
public class ReadCompletedTest {
    /**
     * Holds the unpacked fixture folders and is removed after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File backups;

    @Before
    public void setUp() {
        TestServer.start();
        // Clears overrides left by other tests before setting the MIUI property to "V12".
        ShadowSystemProperties.reset();
        ShadowSystemProperties.override(BackupGuideTest.MIUI, "V12");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The folder the zips are written to and the chooser lists backups from.
        backups = new File(Environment.getExternalStorageDirectory(), "MIUI/backup/AllBackup");
    }

    /** Picks the only backup in the chooser of a started guide screen. */
    private static StartBackupActivity pickBackup(Intent intent) {
        StartBackupActivity start = Robolectric.buildActivity(StartBackupActivity.class, intent).setup().get();
        // This button opens the chooser dialog of backups in that folder.
        click(start.findViewById(R.id.tv_already_backup));
        Dialog chooser = ShadowDialog.getLatestDialog();
        // Clicking a row starts reading that backup; the caller waits for its outcome.
        click(rows(chooser.findViewById(R.id.rlv_backup_list)).get(0));
        return start;
    }

    @Test
    public void backupGoesFromTheHomeGridToTheAccountsAndMsgActivity() throws Exception {
        // Builds the phone's data in a temporary folder, then zips it under a timestamp-style
        // name.
        WxBackupFixture.create(tmp.newFolder("phone"));
        WxBackupFixture.zip(new File(tmp.getRoot(), "phone"), new File(backups, "20210301_080000.zip"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first home grid item asks in a dialog before starting the guide.
        click(rows(main.findViewById(R.id.rlv_home)).get(0));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("微信恢复", text(prompt.getWindow().getDecorView(), R.id.tv_dialog_title));
        click(prompt.findViewById(R.id.tv_dialog_ok));
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(StartBackupActivity.class.getName(), guide.getComponent().getClassName());

        StartBackupActivity start = pickBackup(guide);
        // Unpacking finishes after the click returns, so the test waits until a next activity has
        // been queued.
        TestServer.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent read = shadowOf(start).getNextStartedActivity();
        assertEquals(ReadCompletedActivity.class.getName(), read.getComponent().getClassName());
        // The unpacked backup lives under the app's temporary folder.
        assertTrue(BaseContent.backupFile.startsWith(BaseContent.tempDir));

        ReadCompletedActivity accounts = Robolectric.buildActivity(ReadCompletedActivity.class, read).setup().get();
        RecyclerView list = accounts.findViewById(R.id.rlv_user_list);
        // Waits for the backup's one account to load.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        List<View> rows = rows(list);
        assertEquals("小明", text(rows.get(0), R.id.tv_user_nickname));
        assertEquals("微信号：xiaoming", text(rows.get(0), R.id.tv_user_wxid));

        click(rows.get(0));
        TestServer.waitFor(() -> shadowOf(accounts).peekNextStartedActivity() != null);
        Intent msg = shadowOf(accounts).getNextStartedActivity();
        assertEquals(MsgActivity.class.getName(), msg.getComponent().getClassName());
        // The account is passed on as a parcelable User, and the backup's UIN as the string extra
        // "value".
        User user = msg.getParcelableExtra("user");
        assertEquals(WxBackupFixture.OWN, user.getWxid());
        assertEquals("小明", user.getNickName());
        String value = msg.getStringExtra("value");
        assertEquals(String.valueOf(WxBackupFixture.UIN), value);
        // The database path uses the MD5 of "mm" followed by that UIN, and the file must exist in
        // the unpacked tree.
        assertTrue(new File(BaseContent.backupFile, "MicroMsg/" + MD5Util.MD5("mm" + value) + "/EnMicroMsg.db").isFile());
        // The static flag stays false, as this test makes no paid order.
        assertFalse(ReadCompletedActivity.isVip);
        // Building MsgActivity from the intent shows it starts with these extras without throwing.
        Robolectric.buildActivity(MsgActivity.class, msg).setup();
    }

    /** The task's result comes after the guide screen is gone. */
    @Test
    public void leavingTheGuideWhileUnpackingOpensNothing() throws Exception {
        WxBackupFixture.create(tmp.newFolder("phone"));
        WxBackupFixture.zip(new File(tmp.getRoot(), "phone"), new File(backups, "20210301_080000.zip"));
        // AsyncTask background work now runs at once on the calling thread, while its result is
        // still posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<StartBackupActivity> guide = Robolectric.buildActivity(StartBackupActivity.class).setup();
        click(guide.get().findViewById(R.id.tv_already_backup));
        rows(ShadowDialog.getLatestDialog().findViewById(R.id.rlv_backup_list)).get(0).performClick();
        // The guide is destroyed before the main looper runs the posted result.
        guide.pause().stop().destroy();
        // Lets the posted result run now that the guide is gone.
        TestServer.waitFor(() -> true);
        assertNull(shadowOf(guide.get()).getNextStartedActivity());
    }

    @Test
    public void backupWithoutWeChatDataClosesTheScreen() throws Exception {
        File other = tmp.newFolder("other");
        // A lone contact card, so the zip holds no WeChat data.
        try (FileOutputStream out = new FileOutputStream(new File(other, "contacts.vcf"))) {
            out.write("BEGIN:VCARD".getBytes("UTF-8"));
        }
        WxBackupFixture.zip(other, new File(backups, "20210301_080000.zip"));

        // No intent: the guide is built with Robolectric's default one.
        StartBackupActivity start = pickBackup(null);
        // Waits until the guide finishes itself instead of opening the accounts screen.
        TestServer.waitFor(start::isFinishing);
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}
