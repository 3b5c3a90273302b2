/*
 * Tests the backup viewer screen and its four tabs (messages, contacts, album, files) against a
 * backup that WxBackupFixture builds under external storage. prepare runs before each test. It
 * starts TestServer, builds the fixture, points BaseContent's static backup and temp paths at it,
 * and resets the MsgManager instance and its static user map so nothing from an earlier test
 * carries over. The helpers open the screen with the fixture's UIN, wait for a list to fill, lay
 * it out so child rows exist, and read row texts. Several tests first add rows to the fixture
 * database or files to its folders, then open the screen.
 */
package com.brarofen.wukonghf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.wukonghf.activity.msg.ui.ChatWxActivity;
import com.brarofen.wukonghf.activity.msg.ui.ContactInfoActivity;
import com.brarofen.wukonghf.activity.msg.ui.MsgActivity;
import com.brarofen.wukonghf.adapter.ContactListAdapter;
import com.brarofen.wukonghf.adapter.MessageListAdapter;
import com.brarofen.wukonghf.base.BaseContent;
import com.brarofen.wukonghf.utils.manager.MsgManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iyongzhuo.amr.MMUser;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The WeChat data screen (MsgActivity) and its four tabs on a test-made backup (WxBackupFixture). */
@RunWith(RobolectricTestRunner.class)
public class MsgTabsTest {
    /** The account's media folder: external storage/tencent/MicroMsg/md5("mm" + UIN). */
    static File account;

    /** Makes the backup where MsgActivity looks for the media and points a fresh reader at it. */
    static void prepare() throws IOException {
        TestServer.startWithPhone();
        Application app = RuntimeEnvironment.getApplication();
        File tencent = new File(Environment.getExternalStorageDirectory(), "tencent");
        // account keeps the account folder the fixture made inside tencent; later tests write
        // extra files into it and open its database.
        account = WxBackupFixture.create(tencent);
        // Both paths are static fields, so they must be set before MsgActivity is built in each
        // test.
        BaseContent.backupFile = tencent.getPath();
        BaseContent.tempDir = new File(app.getCacheDir(), "wx").getPath();
        // onDestroy is called on the shared instance and the static user map is emptied, so
        // entries loaded by a previous test are not reused.
        MsgManager.getInstance(app).onDestroy();
        MsgManager.mmUserMap.clear();
    }

    static MsgActivity openMsg() {
        // The value extra carries the fixture's UIN as a string.
        return Robolectric.buildActivity(MsgActivity.class,
                new Intent().putExtra("value", String.valueOf(WxBackupFixture.UIN))).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of a list once it holds some, laid out. */
    static List<View> rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // Waits until the adapter reports items, because the list fills after the screen is built.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // An exact 1080 by 6000 measure and layout makes the RecyclerView create its child rows,
        // which do not exist before a layout pass in the test. The 6000-pixel height leaves room
        // to bind every row the tests expect.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<View> rows = new ArrayList<>();
        // Only laid-out children are returned, in screen order.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static List<String> texts(List<View> rows, int id) {
        List<String> list = new ArrayList<>();
        for (View row : rows) list.add(text(row, id));
        return list;
    }

    static void tab(MsgActivity activity, int position) {
        // Calls the tab callback directly instead of clicking the tab bar, then idles so work
        // posted by the switch runs.
        activity.onTabSelected(position);
        idle();
    }

    /** The intent the message tab's row of the conversation with that title starts. */
    static Intent chatIntent(String title) {
        // Opens a new screen on each call and clicks the row whose nickname equals title; indexOf
        // gives -1 when there is no such row, so get then throws.
        MsgActivity msg = openMsg();
        List<View> rows = rows(msg, R.id.rlv_wx_msg);
        rows.get(texts(rows, R.id.tv_wx_msg_nickname).indexOf(title)).performClick();
        return shadowOf(msg).getNextStartedActivity();
    }

    /** Binds one row to item 0 then at once to item 1, which has no avatar, and lets item 0's avatar load finish. */
    private static ImageView reboundAvatar(BaseQuickAdapter adapter, RecyclerView parent, int avatarId) throws InterruptedException {
        // A single view holder is created and bound twice in a row, the way RecyclerView reuses a
        // row for another position.
        BaseViewHolder row = (BaseViewHolder) adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        // Item 1 is bound before item 0's avatar load can finish, so a late load must not replace
        // item 1's placeholder.
        adapter.onBindViewHolder(row, 1);
        // Twenty rounds of a 50 ms sleep plus a main-looper idle, about one second in all, give
        // the earlier load time to deliver.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle();
        }
        return row.getView(avatarId);
    }

    @Before
    public void setUp() throws IOException {
        prepare();
    }

    @Test
    public void rowsReboundToAUserWithoutAvatarKeepThePlaceholder() throws InterruptedException {
        MsgActivity msg = openMsg();
        rows(msg, R.id.rlv_wx_msg);
        RecyclerView list = msg.findViewById(R.id.rlv_wx_msg);
        MessageListAdapter messages = (MessageListAdapter) list.getAdapter();
        // An android.resource URI to a bundled drawable gives item 0 an avatar that loads without
        // network or files.
        String avatar = "android.resource://" + msg.getPackageName() + "/" + R.drawable.image_placeholder;
        messages.getItem(0).users.setHeadImg(avatar);
        // Item 1 gets an empty head image, while the contact "b" has none set at all.
        messages.getItem(1).users.setHeadImg("");
        MMUser with = new MMUser();
        with.setNickName("a");
        with.setHeadImg(avatar);
        MMUser without = new MMUser();
        without.setNickName("b");
        ContactListAdapter contacts = new ContactListAdapter(Arrays.asList(with, without));
        // Both adapters go through the same rebinding, and each resulting view must end on the
        // avatar placeholder drawable.
        ImageView[] shown = {reboundAvatar(messages, list, R.id.iv_wx_msg_avatar),
                reboundAvatar(contacts, list, R.id.iv_wx_contact_avatar)};
        for (ImageView view : shown) {
            assertEquals(R.drawable.ic_image_placeholder_avatar, shadowOf(view.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void messageTabListsConversationsLatestFirstWithPreviewByType() {
        // Opens the fixture database directly with flags 0 (read-write) to append three messages
        // before the screen reads it.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(account, "EnMicroMsg.db").getPath(), null, 0);
        // Each entry is {type, talker, imgPath}; the first three previews asserted below show how
        // types 34, 43 and 3 must be rendered.
        Object[][] more = {{3, WxBackupFixture.FRIEND2, "THUMBNAIL_DIRPATH://th_" + WxBackupFixture.IMG},
                {43, "wxid_v", "video0001"}, {34, "wxid_a", "voice0001"}};
        for (int i = 0; i < more.length; i++) {
            // createTime starts at 1600001200000 and rises by 60000 ms per row, so the i = 2 row,
            // type 34, is newest and lists first.
            db.execSQL("INSERT INTO message (type, isSend, createTime, talker, content, imgPath) VALUES (?, 0, ?, ?, '', ?)",
                    new Object[]{more[i][0], 1600001200000L + i * 60000L, more[i][1], more[i][2]});
        }
        db.close();
        MsgActivity msg = openMsg();
        assertEquals("微信", ((TextView) msg.findViewById(R.id.tv_head_title)).getText().toString());
        List<View> rows = rows(msg, R.id.rlv_wx_msg);
        // gh_ and fake_ accounts and the account without messages are left out; remark before nickname.
        assertEquals(Arrays.asList("未知好友", "未知好友", "李四", "未知好友", "家人群", "老张"),
                texts(rows, R.id.tv_wx_msg_nickname));
        assertEquals(Arrays.asList("[语音]", "[视频]", "[图片]", "我是谁", "[分享]", "你已添加了张三，现在可以开始聊天了。"),
                texts(rows, R.id.tv_wx_msg_information));
        assertTrue(text(rows.get(5), R.id.tv_wx_msg_data).matches("2020-09-1\\d"));

        // The last row is the one-to-one conversation with remark 老张. Its intent carries the
        // username, nickname, remark, a message count of 6 and a false group flag.
        rows.get(5).performClick();
        Intent chat = shadowOf(msg).getNextStartedActivity();
        assertEquals(ChatWxActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(WxBackupFixture.FRIEND, chat.getStringExtra("userName"));
        assertEquals("张三", chat.getStringExtra("nickName"));
        assertEquals("老张", chat.getStringExtra("remark"));
        assertEquals(6, chat.getIntExtra("talkCount", 0));
        assertFalse(chat.getBooleanExtra("isGroup", true));
        // Row 4 is the group conversation, which must set isGroup to true.
        rows.get(4).performClick();
        assertTrue(shadowOf(msg).getNextStartedActivity().getBooleanExtra("isGroup", false));
    }

    @Test
    public void contactTabLeavesOutServiceAccountsAndOpensDetailsThenChat() {
        MsgActivity msg = openMsg();
        // Tab 1 is the contacts tab.
        tab(msg, 1);
        assertEquals("通讯录", ((TextView) msg.findViewById(R.id.tv_head_title)).getText().toString());
        List<String> names = texts(rows(msg, R.id.rlv_wx_contact), R.id.tv_wx_contact_nickname);
        assertEquals(5, names.size());
        // Each name ends in a pair of counts in parentheses; the check covers membership, not
        // order.
        assertTrue(names.containsAll(Arrays.asList("老张(6/0)", "李四(0/0)", "家人群(3/0)", "小明(0/0)", "未知好友(1/0)")));
        // The assertion message prints the whole list, so a service or fake account that slipped
        // in is visible on failure.
        assertFalse(names.toString(), names.toString().contains("新闻") || names.toString().contains("假好友"));

        // The rows are laid out again and the one at the index of 老张(6/0) is clicked, which
        // assumes the second read keeps the first read's order.
        rows(msg, R.id.rlv_wx_contact).get(names.indexOf("老张(6/0)")).performClick();
        Intent info = shadowOf(msg).getNextStartedActivity();
        assertEquals(ContactInfoActivity.class.getName(), info.getComponent().getClassName());
        ContactInfoActivity contact = Robolectric.buildActivity(ContactInfoActivity.class, info).setup().get();
        assertEquals("老张", text(contact.getWindow().getDecorView(), R.id.tv_contact_user_nickname));
        assertEquals("微信号：" + WxBackupFixture.FRIEND, text(contact.getWindow().getDecorView(), R.id.tv_contact_user_wxid));
        // The upgrade link must be visible on the details screen; clicking it later must start a
        // screen with type 20.
        assertEquals(View.VISIBLE, contact.findViewById(R.id.tv_to_vip).getVisibility());
        contact.findViewById(R.id.tv_start_chat).performClick();
        Intent chat = shadowOf(contact).getNextStartedActivity();
        assertEquals(ChatWxActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(WxBackupFixture.FRIEND, chat.getStringExtra("userName"));
        assertEquals(6, chat.getIntExtra("talkCount", 0));

        // Lets posted work from the start-chat click run before the next click is made.
        idle();
        contact.findViewById(R.id.tv_to_vip).performClick();
        assertEquals(20, shadowOf(contact).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void albumTabListsTheAccountsPicturesAndVideos() throws IOException {
        // An empty extra picture under image2 whose modified time is 1000 ms after the epoch, so
        // it sorts as the oldest album entry.
        File old = new File(account, "image2/aa/bb/old.jpg");
        old.getParentFile().mkdirs();
        new FileOutputStream(old).close();
        old.setLastModified(1000);
        MsgActivity msg = openMsg();
        tab(msg, 2);
        List<View> rows = rows(msg, R.id.rlv_wx_album);
        // The thumbnail (th_...) and the video's picture are no album entries; the oldest comes last.
        assertEquals(3, rows.size());
        // The last row, the old picture, shows no video badge, and exactly one row in the whole
        // list shows it.
        assertEquals(View.GONE, rows.get(2).findViewById(R.id.ic_video_start).getVisibility());
        int videos = 0;
        for (View row : rows) videos += row.findViewById(R.id.ic_video_start).getVisibility() == View.VISIBLE ? 1 : 0;
        assertEquals(1, videos);
    }

    @Test
    public void fileTabListsTheAccountsFiles() throws IOException {
        // One file sits directly in attachment and one in a subfolder, so the tab must search
        // nested folders.
        for (String name : new String[]{"报告.docx", "sub/表格.xlsx"}) {
            File file = new File(account, "attachment/" + name);
            file.getParentFile().mkdirs();
            new FileOutputStream(file).close();
        }
        MsgActivity msg = openMsg();
        tab(msg, 3);
        assertEquals("文件", ((TextView) msg.findViewById(R.id.tv_head_title)).getText().toString());
        List<View> rows = rows(msg, R.id.rlv_wx_file);
        List<String> names = texts(rows, R.id.tv_wx_file_name);
        // Exactly two rows; the names carry no sub/ prefix.
        assertEquals(2, names.size());
        assertTrue(names.containsAll(Arrays.asList("报告.docx", "表格.xlsx")));
        // The suffix label shows the extension without its dot.
        assertEquals("docx", text(rows.get(names.indexOf("报告.docx")), R.id.tv_suffix_name));
    }

    @Test
    public void messageListOfABackupWithoutReadableDataIsEmpty() {
        // With the database deleted before any screen opens, the message list must come back empty
        // rather than throw.
        new File(account, "EnMicroMsg.db").delete();
        assertTrue(MsgManager.getInstance(RuntimeEnvironment.getApplication()).getUserMessage().isEmpty());
    }

    @Test
    public void quitDialogCancelKeepsAndConfirmClosesTheScreen() {
        MsgActivity msg = openMsg();
        // Key-down back and the header back button must both raise the quit dialog; cancel only
        // dismisses it and leaves the screen open.
        msg.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_quit_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(msg.isFinishing());

        msg.findViewById(R.id.iv_head_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_quit_confirm).performClick();
        assertTrue(msg.isFinishing());
    }
}
