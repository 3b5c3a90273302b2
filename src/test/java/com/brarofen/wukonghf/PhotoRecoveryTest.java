/*
 * Robolectric tests of the photo recovery screen over test files placed with the MediaTestBase
 * helpers. scan writes nine files of chosen byte lengths under the scanned root and builds the
 * screen with type 13, and the tests check which files the list and its tabs show, how selection
 * drives the recover button, and where recovery leads with and without a paid order. names turns
 * the adapter data into sorted display names so lists compare in any order. whitePhoto and marked
 * serve a test that renders a real JPEG and counts non-white pixels to tell a watermarked view
 * from a clean one.
 */
package com.brarofen.wukonghf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.wukonghf.activity.image.ui.PhotoCoverActivity;
import com.brarofen.wukonghf.activity.image.ui.PhotoInfoActivity;
import com.brarofen.wukonghf.activity.image.ui.PhotoRecoveryActivity;
import com.brarofen.wukonghf.activity.order.OpenVipActivity;
import com.brarofen.wukonghf.bean.ImageFolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoRecoveryTest extends MediaTestBase {
    /**
     * The photo list's view id, used by every row and adapter lookup below.
     */
    private static final int LIST = R.id.rlv_photo;

    private PhotoRecoveryActivity scan() {
        // The second argument is the file's length in bytes, as the recovered WeChat copy's 26000
        // bytes shows later.
        put("DCIM/Camera/camera.jpg", 20000);
        put("QQ_Images/qq.jpg", 21000);
        put("Pictures/other.JPEG", 22000);
        // A WeChat thumbnail stands for the full picture beside it.
        put("tencent/MicroMsg/u1/image2/ab/th_0123456789ab", 23000);
        // This full picture at 26000 bytes is the one listed and later copied, not the 23000-byte
        // thumbnail.
        put("tencent/MicroMsg/u1/image2/ab/0123456789ab.jpg", 26000);
        // One byte under 10240, so it stays out of the list.
        put("Pictures/small.jpg", 10239);
        // A PNG, which the list of JPEGs leaves out.
        put("Pictures/shot.png", 24000);
        // Same length as other.JPEG; only one of the pair is expected in the list.
        put("Pictures/copy.jpg", 22000);
        // A file inside a recovery folder, not among the four listed.
        put("x/recovery/old.jpg", 25000);
        // Type 13 is the value later forwarded to the VIP screen and given to markPaid in the paid
        // test.
        return scanned(PhotoRecoveryActivity.class, new Intent().putExtra("type", 13));
    }

    private static List<String> names(PhotoRecoveryActivity activity) {
        List<String> names = new ArrayList<>();
        for (Object item : adapter(activity, LIST).getData()) {
            names.add(((ImageFolder) item).getDisplay_name());
        }
        // Sorted so results compare equal whatever order the adapter keeps.
        Collections.sort(names);
        return names;
    }

    @Test
    public void scanListsJpegsOfTenKilobytesAndMoreByTab() {
        PhotoRecoveryActivity activity = scan();
        assertEquals("已经扫描到4张照片", scanText());
        TabLayout tabs = activity.findViewById(R.id.tab_phone);
        List<String> all = names(activity);
        // Four of the nine files are listed: camera.jpg, qq.jpg, the WeChat picture and one of the
        // two 22000-byte files.
        assertEquals(4, all.size());
        assertTrue(all.containsAll(Arrays.asList("camera.jpg", "qq.jpg", "0123456789ab.jpg")));
        // Either file of the equal-length pair may be the one kept.
        assertTrue(all.contains("other.JPEG") || all.contains("copy.jpg"));
        // Tabs 1 to 3 each narrow the list to one picture: the QQ one, the WeChat one and one
        // other; tab 0 brings all four back.
        tabs.getTabAt(1).select();
        assertEquals(Collections.singletonList("qq.jpg"), names(activity));
        tabs.getTabAt(2).select();
        assertEquals(Collections.singletonList("0123456789ab.jpg"), names(activity));
        tabs.getTabAt(3).select();
        assertEquals(1, names(activity).size());
        tabs.getTabAt(0).select();
        assertEquals(all, names(activity));
    }

    @Test
    public void selectAllTogglesAndRecoveryWithoutVipOpensVipScreen() {
        PhotoRecoveryActivity activity = scan();
        settle();
        TextView all = activity.findViewById(R.id.tv_all_photo);
        TextView recover = activity.findViewById(R.id.tv_photo_recovery);
        // With nothing selected, recovery only shows a toast.
        click(recover);
        assertEquals("请选择图片在进行恢复", ShadowToast.getTextOfLatestToast());
        click(all);
        assertTrue(all.isSelected());
        // The count in the button text follows the number of checked items, here all 4.
        assertEquals("立即恢复(4)", recover.getText().toString());
        for (Object item : adapter(activity, LIST).getData()) {
            assertTrue(((ImageFolder) item).isCheck());
        }
        // Row 3 is the last of the four, so its checked mark shows the whole list was updated.
        assertTrue(row(activity, LIST, 3, R.id.iv_image_selected).isSelected());
        click(all);
        assertFalse(all.isSelected());
        assertEquals("立即恢复", recover.getText().toString());
        assertFalse(row(activity, LIST, 3, R.id.iv_image_selected).isSelected());
        // Checking one row after clearing gives a count of 1.
        click(row(activity, LIST, 0, R.id.iv_image_selected));
        assertEquals("立即恢复(1)", recover.getText().toString());
        click(recover);
        // Without a paid order, recovery opens the VIP screen with the same type and copies no
        // file.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenVipActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(13, next.getIntExtra("type", 0));
        assertEquals(0, filesIn("WuKongHF/recovery_image").size());
    }

    @Test
    public void paidRecoveryCopiesChosenPhotosAndCoverListsThem() {
        TestServer.markPaid(device, 13);
        PhotoRecoveryActivity activity = scan();
        // Waits until the screen's private isVip flag, read by reflection, turns true, since the
        // unpaid path opens the VIP screen instead of copying.
        TestServer.waitFor(() -> ReflectionHelpers.<Boolean>getField(activity, "isVip"));
        List<String> chosen = names(activity);
        click(activity.findViewById(R.id.tv_all_photo));
        click(activity.findViewById(R.id.tv_photo_recovery));
        assertEquals("恢复成功", ShadowToast.getTextOfLatestToast());
        // The recovery folder ends up with the same four names that were listed.
        assertEquals(chosen, filesIn("WuKongHF/recovery_image"));
        // 26000 bytes is the full WeChat picture, not its 23000-byte thumbnail.
        assertEquals(26000, new File(root, "WuKongHF/recovery_image/0123456789ab.jpg").length());

        click(activity.findViewById(R.id.tv_restored_file));
        // The restored-files button opens the cover screen, which must list the four copies.
        PhotoCoverActivity cover = start(PhotoCoverActivity.class, shadowOf(activity).getNextStartedActivity());
        TestServer.waitFor(() -> adapter(cover, R.id.rlv_photo_cover).getItemCount() == 4);
    }

    /** A white JPEG padded with trailing bytes to 20000 bytes. */
    private File whitePhoto() throws Exception {
        File file = new File(root, "DCIM/white.jpg");
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 on a plain white 300 by 300 bitmap.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // Sets the length to 20000 bytes, above the 10239 bytes that the scan test shows is
            // left out.
            out.setLength(20000);
        }
        return file;
    }

    /** How many pixels of the shown picture are clearly not white. */
    private static int marked(PhotoInfoActivity info) {
        ImageView view = info.findViewById(R.id.photo_view);
        // Waits until the picture has loaded as a bitmap drawable.
        TestServer.waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int count = 0;
        // Every second pixel on both axes is sampled; a 300 by 300 bitmap gives 150 by 150, that
        // is 22500 points.
        for (int x = 0; x < shown.getWidth(); x += 2) {
            for (int y = 0; y < shown.getHeight(); y += 2) {
                // White has a red value of 255, so a sample counts only where something with red
                // below 200 was drawn over the picture.
                count += Color.red(shown.getPixel(x, y)) < 200 ? 1 : 0;
            }
        }
        return count;
    }

    /**
     * Native graphics mode, so the JPEG is really encoded, decoded and drawn and its pixels can be
     * read back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoIsWatermarkedUnlessPaid() throws Exception {
        // The white photo is the only file, so it is row 0.
        whitePhoto();
        PhotoRecoveryActivity activity = scanned(PhotoRecoveryActivity.class, new Intent().putExtra("type", 13));
        settle();
        click(row(activity, LIST, 0));
        Intent open = shadowOf(activity).getNextStartedActivity();
        // Opened from an unpaid scan, the intent's "pay" extra is false.
        assertFalse(open.getBooleanExtra("pay", true));
        assertTrue(marked(start(PhotoInfoActivity.class, open)) > 0);
        // The same intent with "pay" set to true shows the picture with no sample below the
        // threshold.
        assertEquals(0, marked(start(PhotoInfoActivity.class, new Intent(open).putExtra("pay", true))));
    }
}
