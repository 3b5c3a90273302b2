/*
 * Plays a single video from a URL passed in the intent, inside a NewJzvdStd player. Playback
 * starts on every resume by clicking the player's start button, and all players are released on
 * pause. A back press goes to the player first, so it can leave fullscreen before the screen
 * closes. The header arrow finishes the screen, and the customer-service area opens a web page.
 */
package com.brarofen.wukonghf.activity.home.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.activity.web.BaseWebActivity;
import com.brarofen.wukonghf.base.BaseContent;
import com.brarofen.wukonghf.utils.manager.ActivityManager;
import com.brarofen.wukonghf.view.NewJzvdStd;

public class WatchVideoActivity extends AppCompatActivity {
    @BindView(R.id.iv_head_back)
    ImageView ivHeadBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.ll_head_Customer_service)
    LinearLayout llHeadCustomerService;
    @BindView(R.id.jz_video)
    NewJzvdStd jzVideo;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;

    /**
     * Puts only the video URL in the intent. A screen launched this way reads isBuy as its default
     * of true.
     */
    public static void start(Context context, String videoUrl) {
        Intent intent = new Intent(context, WatchVideoActivity.class);
        intent.putExtra(BaseContent.video_url, videoUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_video);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        String videoUrl = getIntent().getStringExtra(BaseContent.video_url);
        // Defaults to true when the extra is absent. For example, a launch through start() skips
        // the isBuy branch below and leaves the title view as the layout sets it.
        boolean isBuy = getIntent().getBooleanExtra("isBuy", true);
        ivHeadBack.setVisibility(View.VISIBLE);
        tvHeadTitle.setText("视频浏览");

        // These are static settings shared by every JzvdStd player in the process. FILL_SCROP, the
        // later call, is the value left in effect.
        JzvdStd.setVideoImageDisplayType(JzvdStd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
        JzvdStd.setVideoImageDisplayType(JzvdStd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
        // A static flag, so it turns off saved-progress resume for all players, not only this one.
        JzvdStd.SAVE_PROGRESS = false;
        // Uses an empty title and normal, non-fullscreen mode. The player's own back button and
        // battery/time bar are hidden next, because the header above already shows them.
        jzVideo.setUp(videoUrl
                , "", JzvdStd.SCREEN_NORMAL);
        jzVideo.backButton.setVisibility(View.GONE);
        jzVideo.batteryTimeLayout.setVisibility(View.GONE);
        // Only an explicit false extra shows the title view and passes the flag to the player.
        if (isBuy == false) {
            tvVideoTitle.setVisibility(View.VISIBLE);
            jzVideo.setBuy(isBuy);
        }

    }

    @OnClick({R.id.iv_head_back, R.id.ll_head_Customer_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_back:
                finish();
                break;
            case R.id.ll_head_Customer_service:
                Intent intent = new Intent(this, BaseWebActivity.class);
                intent.putExtra("url", BaseContent.Customer_service_url);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Returns early when the player handled the back press, for example by leaving fullscreen,
        // so the activity is not finished by that press.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Simulates a tap on the start button each time the screen resumes. Because onPause
        // releases all videos, returning to the screen starts playback again.
        jzVideo.startButton.performClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().finishActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player in the process, not only this one. The two static orientation
        // settings are then reset for the next fullscreen entry and exit.
        JzvdStd.releaseAllVideos();
        JzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        JzvdStd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;// 竖向
    }
}
