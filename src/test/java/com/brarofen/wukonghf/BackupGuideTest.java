/*
 * Robolectric tests of the backup guide screen and the home grid's first cell. Each test gets the
 * base URL from TestServer.start and grants phone and storage permissions. The ROM is simulated by
 * overriding system properties and the static Build.DISPLAY field. Helpers click a view and drain
 * the main looper, read a TextView's text, and force a RecyclerView to lay out its rows.
 */
package com.brarofen.wukonghf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarofen.wukonghf.activity.home.ui.StartBackupActivity;
import com.brarofen.wukonghf.activity.home.ui.WatchVideoActivity;
import com.brarofen.wukonghf.activity.web.BaseWebActivity;
import com.brarofen.wukonghf.base.BaseContent;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The backup guide (StartBackupActivity) and the home grid's WeChat entry on an unsupported ROM. */
@RunWith(RobolectricTestRunner.class)
public class BackupGuideTest {
    static final String MIUI = "ro.miui.ui.version.name";
    /**
     * The real display string, captured so that tearDown can put it back; Build.DISPLAY is static
     * and an override would otherwise leak into later tests.
     */
    private final String display = Build.DISPLAY;
    private String url;

    @Before
    public void setUp() {
        url = TestServer.start();
        // Clears property overrides left over from earlier tests, so no ROM property is set unless
        // a test sets one.
        ShadowSystemProperties.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", display);
    }

    static void click(View view) {
        view.performClick();
        // Draining the main looper runs the work the click posted, so that assertions see its
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The rows of a list (laid out first). */
    static List<View> rows(RecyclerView list) {
        // A RecyclerView that has not been measured and laid out has no child views; exact specs
        // give it a fixed 1080 by 2000 area to lay rows into.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /**
     * Each row of the table is checked in turn on a fresh activity: the banner's page count, the
     * first step title, that the right arrow shows step 2 and the left arrow brings back step 1,
     * and which tutorial video is started.
     */
    @Test
    public void guideShowsTheStepsOfTheDevicesRom() {
        // ROM property (null: Flyme, told by Build.DISPLAY), step count, first two titles, tutorial video
        Object[][] roms = {
                {MIUI, 4, "第1步 新建备份（别点锁的图标）", "第2步 展开应用 找到微信", "wx_miui_video.mp4"},
                {"ro.build.version.opporom", 4, "第1步 找到备份程序(新建备份)", "第2步 展开应用 找到微信", "wx_oppo_video.mp4"},
                {null, 5, "第1步 找到备份程序(添加备份)", "第2步 展开应用 找到微信", null},
                {"ro.build.version.emui", 6, "第1步 点击 备份", "第2步 选择 内部存储", "wx_huawei_video.mp4"}};
        for (Object[] rom : roms) {
            // Properties are reset on every round; otherwise an earlier round's key could still be
            // set, and getVersion would report the wrong ROM.
            ShadowSystemProperties.reset();
            // The null row stands for Flyme, which is recognised only through Build.DISPLAY; the
            // other rows keep the real display, so that they are not taken for Flyme.
            ReflectionHelpers.setStaticField(Build.class, "DISPLAY", rom[0] == null ? "Flyme 8.0.5" : display);
            if (rom[0] != null) ShadowSystemProperties.override((String) rom[0], "V3.0");
            StartBackupActivity activity = Robolectric.buildActivity(StartBackupActivity.class).setup().get();
            MZBannerView banner = activity.findViewById(R.id.banner_backup);
            View root = activity.getWindow().getDecorView();
            assertEquals(rom[0] + " steps", rom[1], banner.getViewPager().getAdapter().getCount());
            assertEquals(rom[2], text(root, R.id.tv_backup_step));
            click(activity.findViewById(R.id.iv_banner_backup_right));
            assertEquals(rom[3], text(root, R.id.tv_backup_step));
            click(activity.findViewById(R.id.iv_banner_backup_left));
            assertEquals(rom[2], text(root, R.id.tv_backup_step));

            click(activity.findViewById(R.id.tv_Watch_tutorial));
            Intent video = shadowOf(activity).getNextStartedActivity();
            // A ROM with no tutorial video must start nothing when the tutorial link is tapped.
            if (rom[4] == null) {
                assertNull(video);
            } else {
                assertEquals(WatchVideoActivity.class.getName(), video.getComponent().getClassName());
                // The expected video address is the test server's base URL, then upload/util/,
                // then the file name from the table.
                assertEquals(url + "upload/util/" + rom[4], video.getStringExtra(BaseContent.video_url));
            }
        }
    }

    @Test
    public void unsupportedRomGetsTheCustomerServiceDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = main.findViewById(R.id.rlv_home);
        // With no ROM property overridden, tapping the first grid cell must show a dialog whose OK
        // button opens the web screen on the server's service.html page.
        click(rows(grid).get(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_dialog_ok));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url + "service.html", web.getStringExtra("url"));
    }

    @Test
    public void backupListShowsTheFolderNewestFirst() {
        // This property selects the MIUI/backup/AllBackup folder on external storage that the rest
        // of the test fills.
        ShadowSystemProperties.override(MIUI, "V12");
        StartBackupActivity activity = Robolectric.buildActivity(StartBackupActivity.class).setup().get();
        click(activity.findViewById(R.id.tv_already_backup));
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> rows = rows(dialog.findViewById(R.id.rlv_backup_list));
        // With no backup folders the list holds a single message row, not zero rows.
        assertEquals(1, rows.size());
        assertEquals("没有找到备份文件，请先点击“开始备份”备份微信", ((TextView) rows.get(0)).getText().toString());
        dialog.dismiss();

        File folder = new File(Environment.getExternalStorageDirectory(), "MIUI/backup/AllBackup");
        // The folders are created out of order; the list must sort them by name, newest first,
        // with the new tag shown on the first row only.
        for (String name : new String[]{"20200101_080000", "20210301_080000", "20201231_235959"}) {
            new File(folder, name).mkdirs();
        }
        click(activity.findViewById(R.id.tv_already_backup));
        List<String> names = new ArrayList<>();
        List<Integer> tags = new ArrayList<>();
        for (View row : rows(ShadowDialog.getLatestDialog().findViewById(R.id.rlv_backup_list))) {
            names.add(text(row, R.id.tv_backup_list_date));
            tags.add(row.findViewById(R.id.tv_new).getVisibility());
        }
        assertEquals(Arrays.asList("20210301_080000", "20201231_235959", "20200101_080000"), names);
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.GONE), tags);
    }
}
