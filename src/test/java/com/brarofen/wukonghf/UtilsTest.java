package com.brarofen.wukonghf;

import android.os.Environment;

import com.brarofen.wukonghf.bean.VideoFolder;
import com.brarofen.wukonghf.utils.DateUtils;
import com.brarofen.wukonghf.utils.MicroMsgUtil;
import com.brarofen.wukonghf.utils.TexEencryptUtils;
import com.brarofen.wukonghf.utils.TimeUtil;
import com.brarofen.wukonghf.utils.ZipUtil;
import com.brarofen.wukonghf.utils.manager.PictureManager;
import com.brarofen.wukonghf.utils.manager.VideoManager;

import net.lingala.zip4j.exception.ZipException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The utilities and managers of utils/ on plain input. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static File write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
        return file;
    }

    @Test
    public void datesAndTimesUseTheDayOfMonthAndTheLocalDay() {
        assertEquals("2020-09-15 10:00:00", DateUtils.formatDate(
                new GregorianCalendar(2020, 8, 15, 10, 0).getTime(), DateUtils.DB_DATA_FORMAT));

        // A zone ahead of UTC whose day holds both now and a moment before the last UTC midnight.
        long day = 24 * 60 * 60 * 1000L, now = System.currentTimeMillis(), sinceUtcMidnight = now % day;
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(new SimpleTimeZone((int) ((day - sinceUtcMidnight) / 2), "ahead"));
        try {
            long earlyThisMorning = now - sinceUtcMidnight - 1;
            assertEquals(new SimpleDateFormat("HH:mm").format(earlyThisMorning), TimeUtil.getTime(earlyThisMorning));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void textIsMaskedAndAvatarPathLiesUnderStorage() {
        assertEquals("1****34***8", TexEencryptUtils.encryptContent("13812345678"));
        assertEquals("a**d*f", TexEencryptUtils.encryptContent("abcdef"));
        assertTrue(MicroMsgUtil.getAvatar(1L, "wxid_a").startsWith(
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/recovery/1/avatar/"));
    }

    private static List<String> scanVideos() {
        List<String> paths = new ArrayList<>();
        boolean[] done = {false};
        VideoManager.getInstance().getVideoListUsingObservable(new PictureManager.OnResultListener() {
            @Override
            public void searchFinished() {
            }

            @Override
            public void searching(int which) {
            }
        }).subscribe(list -> {
            for (VideoFolder video : list) paths.add(video.path);
            done[0] = true;
        });
        TestServer.waitFor(() -> done[0]);
        return paths;
    }

    @Test
    public void videoScanKeepsMp4sOfTenKilobytesAndForgetsDeletedOnesWhenRepeated() throws IOException {
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        File big = write(new File(movies, "a.mp4"), String.format("%12000s", ""));
        write(new File(movies, "small.mp4"), "tiny");
        VideoManager.init(RuntimeEnvironment.getApplication());
        assertEquals(Collections.singletonList(big.getAbsolutePath()), scanVideos());
        big.delete();
        assertEquals(Collections.emptyList(), scanVideos());
    }

    @Test
    public void plainZipOfAFolderReadsBackEveryFile() throws IOException {
        File dir = tmp.newFolder("d");
        write(new File(dir, "a.txt"), "first");
        write(new File(dir, "sub/b.txt"), "second");
        File zip = new File(tmp.getRoot(), "d.zip");
        ZipUtil.zip(dir.getPath(), zip.getPath());
        List<String> read = new ArrayList<>();
        try (ZipFile in = new ZipFile(zip)) {
            for (ZipEntry entry : Collections.list(in.entries())) {
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                try (InputStream entryIn = in.getInputStream(entry)) {
                    byte[] b = new byte[1024];
                    for (int n; (n = entryIn.read(b)) > 0; ) data.write(b, 0, n);
                }
                read.add(entry.getName() + "=" + data.toString("UTF-8"));
            }
        }
        Collections.sort(read);
        assertEquals(Arrays.asList("d/a.txt=first", "d/sub/b.txt=second"), read);
    }

    @Test
    public void passwordZipNamesArchiveAfterFileAndFailuresReachTheCaller() throws Exception {
        File notes = write(new File(tmp.getRoot(), "notes"), "text");
        ZipUtil.zip(notes.getPath(), null, "secret");
        assertTrue(new File(tmp.getRoot(), "notes.zip").isFile());
        try {
            ZipUtil.zip(notes.getPath(), new File(notes, "out.zip").getPath(), "secret");
            fail("archive written inside a file");
        } catch (ZipException expected) {
        }
        try {
            ZipUtil.unZip(notes.getPath(), tmp.newFolder("out").getPath(), null, percent -> { });
            fail("damaged archive extracted");
        } catch (ZipException expected) {
        }
    }

    @Test
    public void unzipWithProgressReportsCompletion() throws Exception {
        File dir = tmp.newFolder("src");
        write(new File(dir, "a.txt"), "first");
        File zip = new File(tmp.getRoot(), "a.zip");
        ZipUtil.zip(dir.getPath(), zip.getPath(), null);
        List<Integer> progress = new CopyOnWriteArrayList<>();
        File out = tmp.newFolder("out");
        ZipUtil.unZip(zip.getPath(), out.getPath(), null, progress::add);
        TestServer.waitFor(() -> progress.contains(100));
        assertTrue(new File(out, "src/a.txt").isFile());
    }
}
