package com.brarofen.wukonghf.view;

import android.content.Context;
import android.util.AttributeSet;

import com.brarofen.wukonghf.utils.ToastUtils;

import cn.jzvd.JzvdStd;

/**
 * The standard player with a preview limit: after setBuy(false) playback stops once it reaches
 * three seconds, and the member prompt is shown.
 */
public class NewJzvdStd extends JzvdStd {
    /** Length of the preview allowed without a purchase. */
    public static final long PREVIEW_MS = 3000;
    private boolean isBuy = true;

    public NewJzvdStd(Context context) {
        super(context);
    }

    public NewJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    /**
     * Called by the progress timer while playing. Past the preview, an unbought video is stopped
     * (back to the start screen) instead of advancing.
     */
    @Override
    public void onProgress(int progress, long position, long duration) {
        if (!isBuy && state == STATE_PLAYING && position >= PREVIEW_MS) {
            reset();
            ToastUtils.showShort("未开通会员只能播放前三秒，开通之后即可观看整个视频");
            return;
        }
        super.onProgress(progress, position, duration);
    }
}
