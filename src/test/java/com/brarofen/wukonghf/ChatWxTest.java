/*
 * Robolectric tests of one chat screen opened on a backup that MsgTabsTest.prepare creates. Before
 * a purchase, message texts must be masked and media taps refused. buyByWechat then drives a full
 * payment: it installs a fake WeChat package carrying the SDK's signature, requests payment
 * through the VIP screen from TestServer, and delivers a PayResp with errCode 0 through the SDK's
 * channel to the app's pay entry activity. Afterwards the chat is paused and resumed so that it
 * redraws without masks.
 */
package com.brarofen.wukonghf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.wukonghf.activity.home.ui.ReadCompletedActivity;
import com.brarofen.wukonghf.activity.home.ui.WatchVideoActivity;
import com.brarofen.wukonghf.activity.image.ui.PhotoInfoActivity;
import com.brarofen.wukonghf.activity.msg.ui.ChatWxActivity;
import com.brarofen.wukonghf.activity.order.OpenVipActivity;
import com.brarofen.wukonghf.base.BaseContent;
import com.brarofen.wukonghf.utils.MD5Util;
import com.brarofen.wukonghf.utils.MicroMsgUtil;
import com.seldetix.recovery.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import static com.brarofen.wukonghf.MsgTabsTest.idle;
import static com.brarofen.wukonghf.MsgTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One conversation (ChatWxActivity) of the test-made backup, before and after a WeChat purchase. */
@RunWith(RobolectricTestRunner.class)
public class ChatWxTest {
    private ActivityController<ChatWxActivity> controller;
    private ChatWxActivity chat;

    @Before
    public void setUp() throws IOException {
        MsgTabsTest.prepare();
        // setup runs the activity through create, start and resume, so the chat list is filled
        // before each test.
        controller = Robolectric.buildActivity(ChatWxActivity.class, MsgTabsTest.chatIntent("老张")).setup();
        chat = controller.get();
    }

    private List<View> rows() {
        return MsgTabsTest.rows(chat, R.id.rlv_chat_wx);
    }

    /** A row's boxes with the text each shows (0: a picture). */
    private static final int[][] BOXES = {{R.id.left_layout, R.id.left_msg}, {R.id.right_layout, R.id.right_msg},
            {R.id.system_message_layout, R.id.system_message_text}, {R.id.left_voice_layout, R.id.left_voice_text},
            {R.id.left_image_layout, 0}, {R.id.right_video_layout, 0}};

    /** What a chat row shows: the text of its visible box, or that box's name. */
    private static String shown(View row) {
        for (int[] box : BOXES) {
            if (row.findViewById(box[0]).getVisibility() == View.VISIBLE) {
                // The first visible box decides; a picture box has no text of its own, so its
                // resource entry name is returned instead.
                return box[1] == 0 ? row.getResources().getResourceEntryName(box[0]) : text(row, box[1]);
            }
        }
        // When no box is visible the result is an empty string, which matches none of the expected
        // values.
        return "";
    }

    /** Taps a view of the row at position (rows laid out again: a layout pass recycles far rows). */
    private void tap(int position, int id) {
        rows().get(position).findViewById(id).performClick();
        idle();
    }

    private void tap(int position, int id, String toast) {
        // Resetting first keeps a toast from an earlier step from being read as this tap's result.
        ShadowToast.reset();
        tap(position, id);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Pays type 20 by WeChat on the VIP screen; the test answers for WeChat with errCode 0. */
    private void buyByWechat() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The package is given the signature constant read from the SDK by reflection, so it
        // matches what the SDK compares WeChat's signature with.
        wechat.signatures = new Signature[]{new Signature((String) ReflectionHelpers.getStaticField(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "com.tencent.mm.opensdk.openapi.WXApiImplComm"),
                "WX_APP_SIGNATURE"))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(app.getPackageManager()).installPackage(wechat);

        chat.findViewById(R.id.tv_to_vip).performClick();
        Intent intent = shadowOf(chat).getNextStartedActivity();
        // Type 20 is the purchase kind the chat screen asks for; TestServer.markPaid records the
        // same value in the account test.
        assertEquals(20, intent.getIntExtra("type", 0));
        OpenVipActivity vip = Robolectric.buildActivity(OpenVipActivity.class, intent).setup().get();
        // Waits for the price text, which the VIP screen fills in from the server asynchronously.
        TestServer.waitFor(() -> ((TextView) vip.findViewById(R.id.tv_wx_price)).getText().length() > 0);
        ((EditText) vip.findViewById(R.id.tv_input_phone)).setText("13800138000");
        ((EditText) vip.findViewById(R.id.et_input_qq)).setText("12345");
        // The phone 13800138000 and the QQ 12345 both match RegexUtils's patterns: a 1, then a 3,
        // then nine digits, and five digits with no leading 0.
        vip.findViewById(R.id.ll_wx_payment).performClick();
        TestServer.waitFor(() -> shadowOf(vip).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        // Either a started activity or a toast ends the wait; no toast means the request reached
        // WeChat instead of failing.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // WeChat answers at <application id>.wxapi.WXPayEntryActivity, through its SDK's channel.
        String callback = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        Intent answer = new Intent().setClassName(app.getPackageName(), callback);
        // Confirms that the manifest maps the SDK's callback name under the application id to
        // WXPayEntryActivity, whose class is in another package.
        assertEquals(WXPayEntryActivity.class.getName(), app.getPackageManager().resolveActivity(answer, 0).activityInfo.name);
        PayResp paid = new PayResp();
        paid.errCode = 0;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = callback;
        args.bundle = new Bundle();
        paid.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        assertTrue(MMessageActV2.send(app, args));
        // send only starts the activity; building it from the next started intent runs its create,
        // which handles the PayResp.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).create();
        // A successful response sets this static flag; pausing and resuming the chat lets it
        // re-read the flag and redraw.
        assertTrue(ReadCompletedActivity.isVip);
        controller.pause().resume();
        idle();
    }

    @Test
    public void chatShowsMessagesInOrderMaskedUntilAWechatPurchase() {
        assertEquals("老张", ((TextView) chat.findViewById(R.id.tv_head_title)).getText().toString());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tv_to_vip).getVisibility());
        List<View> rows = rows();
        // Before a purchase, each text keeps only its first character plus *, the image and video
        // rows show only their box, the voice row shows its length, and the system notice is shown
        // in full.
        String[] masked = {"你*", "在*", "left_image_layout", "03″", "right_video_layout", "你已添加了张三，现在可以开始聊天了。"};
        assertEquals(6, rows.size());
        for (int i = 0; i < 6; i++) assertEquals("row " + i, masked[i], shown(rows.get(i)));
        assertEquals("老张", text(rows.get(0), R.id.left_nickname));

        buyByWechat();
        assertEquals(View.GONE, chat.findViewById(R.id.tv_to_vip).getVisibility());
        rows = rows();
        // After the purchase, the first two texts are shown in full.
        assertEquals(Arrays.asList("你好", "在吗"), Arrays.asList(shown(rows.get(0)), shown(rows.get(1))));
        tap(2, R.id.left_image);
        Intent photo = shadowOf(chat).getNextStartedActivity();
        assertEquals(PhotoInfoActivity.class.getName(), photo.getComponent().getClassName());
        assertTrue(photo.getBooleanExtra("pay", false));
        String m = MD5Util.MD5("voice0001");
        // Voice files sit under voice2, in two folders named by the first and second pairs of hex
        // digits of the MD5 of the file's base name.
        String mp3 = BaseContent.image2 + "/voice2/" + m.substring(0, 2) + "/" + m.substring(2, 4) + "/msg_voice0001.mp3";
        // Registers a 3000 ms length for that path; without an entry, the shadow player has no
        // media info for the source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3), new ShadowMediaPlayer.MediaInfo(3000, 0));
        tap(3, R.id.left_voice);
        // The presenter's player is a private field, so reflection reads it to check that playback
        // started.
        MediaPlayer player = ReflectionHelpers.getField(ReflectionHelpers.getField(chat, "mPresenter"), "mediaPlayer");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        tap(4, R.id.right_video);
        Intent video = shadowOf(chat).getNextStartedActivity();
        assertEquals(WatchVideoActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("video_url").endsWith("/video/video0001.mp4"));
    }

    /** Taps the backup's account on the accounts screen; returns the first row of the chat opened after it. */
    private String tapAccountAndOpenChat() {
        ShadowToast.reset();
        ReadCompletedActivity accounts = Robolectric.buildActivity(ReadCompletedActivity.class).setup().get();
        // Tapping the account asks the server whether this phone has paid; the outcome shows as a
        // toast and as the masking in the chat opened next.
        MsgTabsTest.rows(accounts, R.id.rlv_user_list).get(0).performClick();
        TestServer.waitFor(() -> shadowOf(accounts).peekNextStartedActivity() != null);
        chat = Robolectric.buildActivity(ChatWxActivity.class, MsgTabsTest.chatIntent("老张")).setup().get();
        return shown(rows().get(0));
    }

    @Test
    public void accountTapAsksTheServerForTheWechatPurchase() {
        assertEquals("你*", tapAccountAndOpenChat());
        // A phone with no recorded payment gets the not-a-member toast, and the chat stays masked.
        assertEquals("未开通会员", ShadowToast.getTextOfLatestToast());
        // Recording type 20 for this phone's id on the test server makes the next account tap
        // unlock the chat.
        TestServer.markPaid(MicroMsgUtil.getPhone().getPhoneId(), 20);
        assertEquals("你好", tapAccountAndOpenChat());
    }

    @Test
    public void mediaTapsWithoutVipShowTheMessageAndOpenNothing() {
        // Each media tap must show its own refusal toast, and none of them may start a screen.
        tap(2, R.id.left_image, "开通会员后方可查看或分享");
        tap(3, R.id.left_voice, "购买后才能播放");
        tap(4, R.id.right_video, "开通会员后方可查看视频");
        assertEquals(null, shadowOf(chat).getNextStartedActivity());
    }
}
