package com.brarofen.wukonghf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarofen.wukonghf.activity.home.ui.WatchVideoActivity;
import com.brarofen.wukonghf.activity.image.ui.VideoCoverActivity;
import com.brarofen.wukonghf.activity.image.ui.VideoRecoveryActivity;
import com.brarofen.wukonghf.activity.order.OpenVipActivity;
import com.brarofen.wukonghf.base.BaseContent;
import com.brarofen.wukonghf.bean.VideoFolder;
import com.brarofen.wukonghf.view.NewJzvdStd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jzvd.Jzvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoRecoveryTest extends MediaTestBase {
    private static final int LIST = R.id.rlv_photo;

    private VideoRecoveryActivity scan() {
        put("DCIM/Camera/a.mp4", 30000);
        put("Movies/B.MP4", 31000);
        put("Movies/same.mp4", 30000);
        put("Movies/small.mp4", 10239);
        put("Movies/c.avi", 32000);
        put("x/recovery/old.mp4", 33000);
        return scanned(VideoRecoveryActivity.class, new Intent().putExtra("type", 15));
    }

    private static List<String> names(VideoRecoveryActivity activity) {
        List<String> names = new ArrayList<>();
        for (Object item : adapter(activity, LIST).getData()) {
            names.add(((VideoFolder) item).name);
        }
        Collections.sort(names);
        return names;
    }

    @Test
    public void scanListsMp4sOfTenKilobytesAndMoreOncePerSize() {
        VideoRecoveryActivity activity = scan();
        assertEquals("已经扫描到2个视频", scanText());
        List<String> names = names(activity);
        assertEquals(2, names.size());
        assertEquals("B.MP4", names.get(0));
        assertTrue(names.get(1).equals("a.mp4") || names.get(1).equals("same.mp4"));
    }

    @Test
    public void selectAllTogglesAndRecoveryWithoutVipOpensVipScreen() {
        VideoRecoveryActivity activity = scan();
        settle();
        TextView all = activity.findViewById(R.id.tv_all_photo);
        TextView recover = activity.findViewById(R.id.tv_photo_recovery);
        click(recover);
        assertEquals("请选择图片在进行恢复", ShadowToast.getTextOfLatestToast());
        click(all);
        assertEquals("立即恢复(2)", recover.getText().toString());
        assertTrue(row(activity, LIST, 1, R.id.iv_image_selected).isSelected());
        assertTrue(((VideoFolder) adapter(activity, LIST).getItem(0)).isCheck);
        click(all);
        assertFalse(all.isSelected());
        assertFalse(row(activity, LIST, 1, R.id.iv_image_selected).isSelected());
        click(row(activity, LIST, 1, R.id.iv_image_selected));
        assertEquals("立即恢复(1)", recover.getText().toString());
        click(recover);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenVipActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(15, next.getIntExtra("type", 0));
        assertEquals(0, filesIn("WuKongHF/recovery_video").size());
    }

    @Test
    public void paidRecoveryCopiesChosenVideosAndCoverListsThem() {
        TestServer.markPaid(device, 15);
        VideoRecoveryActivity activity = scan();
        TestServer.waitFor(() -> ReflectionHelpers.<Boolean>getField(activity, "isVip"));
        click(row(activity, LIST, 0));
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("isBuy", false));
        List<String> names = names(activity);
        click(activity.findViewById(R.id.tv_all_photo));
        click(activity.findViewById(R.id.tv_photo_recovery));
        assertEquals("视频恢复成功", ShadowToast.getTextOfLatestToast());
        assertEquals(names, filesIn("WuKongHF/recovery_video"));

        click(activity.findViewById(R.id.tv_restored_file));
        VideoCoverActivity cover = start(VideoCoverActivity.class, shadowOf(activity).getNextStartedActivity());
        assertEquals(2, adapter(cover, R.id.rlv_video_cover).getItemCount());
    }

    @Test
    public void unpaidPreviewStopsAtThreeSeconds() {
        VideoRecoveryActivity activity = scan();
        settle();
        click(row(activity, LIST, 0));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertFalse(open.getBooleanExtra("isBuy", true));
        WatchVideoActivity watch = start(WatchVideoActivity.class, open);
        assertEquals(View.VISIBLE, watch.findViewById(R.id.tv_video_title).getVisibility());
        NewJzvdStd player = watch.findViewById(R.id.jz_video);
        assertEquals(open.getStringExtra(BaseContent.video_url), player.jzDataSource.getCurrentUrl().toString());
        // The player reports playing; its progress timer then calls onProgress.
        player.onStatePlaying();
        player.onProgress(20, 2000, 10000);
        assertEquals(Jzvd.STATE_PLAYING, player.state);
        player.onProgress(30, 3000, 10000);
        assertEquals(Jzvd.STATE_NORMAL, player.state);
        assertEquals("未开通会员只能播放前三秒，开通之后即可观看整个视频", ShadowToast.getTextOfLatestToast());
    }
}
