package com.brarofen.wukonghf;

import android.database.sqlite.SQLiteDatabase;

import com.brarofen.wukonghf.utils.MD5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Test data for the WeChat screens: one account of WeChat's own layout (an unencrypted
 * MicroMsg/md5("mm" + UIN)/EnMicroMsg.db and its media folders), and a zip of it as a backup.
 */
public final class WxBackupFixture {
    public static final long UIN = 123456789L;
    public static final String OWN = "wxid_owner", FRIEND = "wxid_friend1", FRIEND2 = "wxid_friend2",
            ROOM = "2020@chatroom", STRANGER = "wxid_stranger", IMG = "0123456789abcdef0123456789abcdef";
    private static final long T0 = 1600000000000L;

    /** Creates root/MicroMsg/md5("mm" + UIN) with the database and media; returns that folder. */
    public static File create(File root) throws IOException {
        File acc = new File(root, "MicroMsg/" + MD5Util.MD5("mm" + UIN));
        acc.mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(acc, "EnMicroMsg.db"), null);
        db.execSQL("CREATE TABLE userinfo (id INTEGER PRIMARY KEY, type INT, value TEXT)");
        db.execSQL("CREATE TABLE rcontact (username TEXT PRIMARY KEY, alias TEXT, conRemark TEXT, nickname TEXT, type INT)");
        db.execSQL("CREATE TABLE img_flag (username TEXT PRIMARY KEY, imgflag INT, reserved1 TEXT, reserved2 TEXT)");
        db.execSQL("CREATE TABLE message (msgId INTEGER PRIMARY KEY, type INT, isSend INT, createTime INTEGER,"
                + " talker TEXT, content TEXT, imgPath TEXT)");
        Object[][] info = {{2, OWN}, {4, "小明"}, {6, "13800000000"}, {9, String.valueOf(UIN)}, {42, "xiaoming"}};
        for (Object[] r : info) db.execSQL("INSERT INTO userinfo VALUES (?, 3, ?)", r);
        String[][] contacts = {{OWN, "xiaoming", "", "小明"}, {FRIEND, "zhangsan", "老张", "张三"},
                {FRIEND2, "", "", "李四"}, {ROOM, "", "", "家人群"}, {"gh_news", "", "", "新闻公众号"},
                {"fake_abc", "", "", "假好友"}};
        for (String[] r : contacts) db.execSQL("INSERT INTO rcontact VALUES (?, ?, ?, ?, 3)", r);
        for (String u : new String[]{OWN, FRIEND}) {
            db.execSQL("INSERT INTO img_flag VALUES (?, 1, ?, ?)", new Object[]{u,
                    "https://wx.qlogo.cn/mmhead/" + u + "/0", "https://wx.qlogo.cn/mmhead/" + u + "/132"});
            String m = MD5Util.MD5(u);
            write(acc, "avatar/" + m.substring(0, 2) + "/" + m.substring(2, 4) + "/user_" + m + ".png");
        }
        Object[][] msgs = {
                {1, 0, FRIEND, "你好", ""},
                {1, 1, FRIEND, "在吗", ""},
                {3, 0, FRIEND, "", "THUMBNAIL_DIRPATH://th_" + IMG},
                {34, 0, FRIEND, FRIEND + ":3000:0\n", "voice0001"},
                {43, 1, FRIEND, "", "video0001"},
                {10000, 0, FRIEND, "你已添加了张三，现在可以开始聊天了。", ""},
                {1, 0, ROOM, FRIEND2 + ":\n大家好", ""},
                {34, 1, ROOM, "2000:0\n", "voice0002"},
                {10000, 0, ROOM, "\"李四\"撤回了一条消息", ""},
                {1, 0, STRANGER, "我是谁", ""},
                {49, 0, "gh_news", "<msg><appmsg><title>新闻标题</title></appmsg><appinfo><appname>新闻</appname></appinfo></msg>", ""}};
        for (int i = 0; i < msgs.length; i++) {
            Object[] r = msgs[i];
            db.execSQL("INSERT INTO message (type, isSend, createTime, talker, content, imgPath) VALUES (?, ?, ?, ?, ?, ?)",
                    new Object[]{r[0], r[1], T0 + i * 60000L, r[2], r[3], r[4]});
        }
        db.close();
        String img = "image2/" + IMG.substring(0, 2) + "/" + IMG.substring(2, 4) + "/";
        write(acc, img + "th_" + IMG);
        write(acc, img + IMG + ".jpg");
        for (String v : new String[]{"voice0001", "voice0002"}) {
            String m = MD5Util.MD5(v);
            write(acc, "voice2/" + m.substring(0, 2) + "/" + m.substring(2, 4) + "/msg_" + v + ".amr");
        }
        String m = MD5Util.MD5("voice0001");
        write(acc, "voice2/" + m.substring(0, 2) + "/" + m.substring(2, 4) + "/msg_voice0001.mp3");
        write(acc, "video/video0001.mp4");
        write(acc, "video/video0001.jpg");
        return acc;
    }

    /** Zips the contents of dir (paths relative to dir) into zip; returns zip. */
    public static File zip(File dir, File zip) throws IOException {
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            add(out, dir, "");
        }
        return zip;
    }

    private static void add(ZipOutputStream out, File f, String name) throws IOException {
        File[] files = f.listFiles();
        if (files == null) {
            out.putNextEntry(new ZipEntry(name));
            try (FileInputStream in = new FileInputStream(f)) {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            }
            out.closeEntry();
            return;
        }
        for (File c : files) add(out, c, name + c.getName() + (c.isDirectory() ? "/" : ""));
    }

    private static void write(File dir, String path) throws IOException {
        File f = new File(dir, path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(path.getBytes("UTF-8"));
        }
    }
}
