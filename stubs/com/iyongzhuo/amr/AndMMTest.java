/*
 * Stand-in for the com.iyongzhuo.amr WeChat data reader (not served). It reads an UNENCRYPTED
 * EnMicroMsg.db of WeChat's layout from the unpacked backup; it does no SQLCipher decryption and
 * recovers no deleted records (deleted counts are always 0).
 */
package com.iyongzhuo.amr;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * init finds every account of the backup: a folder MicroMsg/<md5("mm" + uin)> holding EnMicroMsg.db
 * (tables userinfo, rcontact, img_flag, message) and the media folders image2, voice2, video.
 * recoverUserData picks the account the user list and messages are read from (the first one until
 * then). Media paths, relative to the account folder: image thumb /image2/ab/cd/th_H and image
 * /image2/ab/cd/H.jpg for imgPath "THUMBNAIL_DIRPATH://th_H" (ab, cd: the first letters of H);
 * voice /voice2/ab/cd/msg_P.amr with ab, cd from md5(P) for imgPath P; video /video/P.mp4 with the
 * thumb /video/P.jpg; sticker /emoji/<md5 of the content>.
 */
public class AndMMTest {
    public static final String UNKNOWN_FRIEND = "Not sure that belongs to friends and session time";
    static final String CARD = "Share/Position/Card Message";

    private final AndMMNotify notify;
    private final List<MMUserInfo> accounts = new ArrayList<>();
    private MMUserInfo current;
    private SQLiteDatabase db;
    private List<MMUser> users;
    private final Map<String, List<MMTalkMessage>> talks = new HashMap<>();

    public AndMMTest(AndMMNotify notify) {
        this.notify = notify;
    }

    /** Finds the accounts under backupFile and tempDir; fails when a path is unset or holds no WeChat data. */
    public synchronized void init(String tempDir, String backupFile) throws AndMMException {
        destroy();
        if (empty(tempDir) || empty(backupFile)) throw new AndMMException("backup path not set");
        Map<String, File> dbs = new LinkedHashMap<>();
        find(new File(backupFile), dbs, 0);
        find(new File(tempDir), dbs, 0);
        for (File f : dbs.values()) {
            try {
                MMUserInfo a = readAccount(f);
                boolean seen = false;
                for (MMUserInfo b : accounts) seen |= b.userName.equals(a.userName);
                if (!seen) accounts.add(a);
            } catch (RuntimeException e) {
                note("unreadable " + f + ": " + e);
            }
        }
        if (accounts.isEmpty()) throw new AndMMException("no WeChat data in " + backupFile);
        note("accounts: " + accounts.size());
    }

    /** The accounts init found. */
    public synchronized List<MMUserInfo> getUserInfoList() throws AndMMException {
        if (accounts.isEmpty()) throw new AndMMException("not initialised");
        return new ArrayList<>(accounts);
    }

    /** Opens the account (matched by user name) for the calls below and returns its info. */
    public synchronized MMUserInfo recoverUserData(MMUserInfo info) throws AndMMException {
        for (MMUserInfo a : accounts) {
            if (info != null && a.userName.equals(info.getUserName())) {
                open(a);
                return a;
            }
        }
        throw new AndMMException("account not in backup");
    }

    public synchronized int getMMUserCount() throws AndMMException {
        return users().size();
    }

    public synchronized MMUser getMMUser(int i) throws AndMMException {
        List<MMUser> list = users();
        if (i < 0 || i >= list.size()) throw new AndMMException("no user " + i);
        return list.get(i);
    }

    /** Reads the user's conversation, oldest first (mode 3 = current and deleted; none are deleted here). */
    public synchronized void queryTalkMessages(MMUser user, int mode) throws AndMMException {
        users();
        String own = current.userName;
        List<MMTalkMessage> list = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT type, isSend, createTime, content, imgPath FROM message"
                + " WHERE talker = ? ORDER BY createTime, msgId", new String[]{user.getUserName()})) {
            while (c.moveToNext()) {
                list.add(talk(c.getInt(0), c.getInt(1) == 1, c.getLong(2), user.getUserName(), own,
                        str(c, 3), str(c, 4)));
            }
        } catch (RuntimeException e) {
            throw new AndMMException("cannot read messages", e);
        }
        talks.put(user.getUserName(), list);
    }

    public synchronized MMTalkMessage getMMTalkMessage(MMUser user, int i) throws AndMMException {
        if (!talks.containsKey(user.getUserName())) queryTalkMessages(user, 3);
        List<MMTalkMessage> list = talks.get(user.getUserName());
        if (i < 0 || i >= list.size()) throw new AndMMException("no message " + i);
        return list.get(i);
    }

    public synchronized void destroy() throws AndMMException {
        if (db != null) db.close();
        db = null;
        current = null;
        users = null;
        talks.clear();
        accounts.clear();
    }

    private void find(File f, Map<String, File> dbs, int depth) {
        File[] files = f.listFiles();
        if (files == null || depth > 12) return;
        for (File c : files) {
            if (c.isDirectory()) find(c, dbs, depth + 1);
            else if (c.getName().equals("EnMicroMsg.db") && "MicroMsg".equals(c.getParentFile().getParentFile().getName())) {
                try {
                    dbs.put(c.getCanonicalPath(), c);
                } catch (java.io.IOException e) {
                    dbs.put(c.getAbsolutePath(), c);
                }
            }
        }
    }

    private MMUserInfo readAccount(File f) {
        SQLiteDatabase d = SQLiteDatabase.openDatabase(f.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            Map<Integer, String> info = new HashMap<>();
            try (Cursor c = d.rawQuery("SELECT id, value FROM userinfo WHERE id IN (?, ?, ?, ?, ?)",
                    new String[]{"2", "4", "6", "9", "42"})) {
                while (c.moveToNext()) info.put(c.getInt(0), str(c, 1));
            }
            String name = nz(info.get(2));
            String remark = "";
            try (Cursor c = d.rawQuery("SELECT conRemark FROM rcontact WHERE username = ?", new String[]{name})) {
                if (c.moveToNext()) remark = str(c, 0);
            }
            long uin = 0;
            try {
                uin = Long.parseLong(nz(info.get(9)).trim());
            } catch (NumberFormatException e) {
                note("no uin in " + f);
            }
            return new MMUserInfo(f.getPath(), uin, name, nz(info.get(4)), nz(info.get(42)),
                    info.get(6), avatar(d, f.getParentFile(), name), remark);
        } finally {
            d.close();
        }
    }

    private void open(MMUserInfo a) throws AndMMException {
        if (a == current) return;
        if (db != null) db.close();
        users = null;
        talks.clear();
        try {
            db = SQLiteDatabase.openDatabase(a.dbPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (RuntimeException e) {
            db = null;
            current = null;
            throw new AndMMException("cannot open " + a.dbPath, e);
        }
        current = a;
        note("reading " + a.userName);
    }

    /** rcontact's rows and the talkers with no contact row, latest conversation first. */
    private List<MMUser> users() throws AndMMException {
        if (accounts.isEmpty()) throw new AndMMException("not initialised");
        if (current == null) open(accounts.get(0));
        if (users != null) return users;
        Map<String, MMUser> map = new LinkedHashMap<>();
        Map<String, Long> last = new HashMap<>();
        File dir = new File(current.dbPath).getParentFile();
        try {
            try (Cursor c = db.rawQuery("SELECT talker, COUNT(*), MAX(createTime) FROM message GROUP BY talker", null)) {
                while (c.moveToNext()) {
                    MMUser u = user(str(c, 0), UNKNOWN_FRIEND, "");
                    u.setTalkCount(c.getInt(1));
                    map.put(u.getUserName(), u);
                    last.put(u.getUserName(), c.getLong(2));
                }
            }
            try (Cursor c = db.rawQuery("SELECT username, nickname, conRemark FROM rcontact", null)) {
                while (c.moveToNext()) {
                    String name = str(c, 0);
                    MMUser u = user(name, str(c, 1), str(c, 2));
                    if (map.containsKey(name)) u.setTalkCount(map.get(name).getTalkCount());
                    map.put(name, u);
                }
            }
            for (MMUser u : map.values()) u.setHeadImg(avatar(db, dir, u.getUserName()));
        } catch (RuntimeException e) {
            throw new AndMMException("cannot read contacts", e);
        }
        List<MMUser> list = new ArrayList<>(map.values());
        java.util.Collections.sort(list, (a, b) -> Long.compare(nl(last.get(b.getUserName())), nl(last.get(a.getUserName()))));
        for (int i = 0; i < list.size(); i++) list.get(i).setIndex(i);
        users = list;
        return list;
    }

    private MMUser user(String name, String nick, String remark) {
        MMUser u = new MMUser();
        u.setUserName(name);
        u.setNickName(nick);
        u.setRemark(remark);
        u.setGroup(name.endsWith("@chatroom"));
        if (name.equals(current.userName)) u.setPhone(current.phone);
        return u;
    }

    /** WeChat's local avatar file avatar/ab/cd/user_<md5(name)>.png if there, else img_flag's address. */
    private static String avatar(SQLiteDatabase d, File dir, String name) {
        String m = md5(name);
        File f = new File(dir, "avatar/" + m.substring(0, 2) + "/" + m.substring(2, 4) + "/user_" + m + ".png");
        if (f.isFile()) return f.getPath();
        try (Cursor c = d.rawQuery("SELECT reserved2, reserved1 FROM img_flag WHERE username = ?", new String[]{name})) {
            if (c.moveToNext()) return !empty(str(c, 0)) ? str(c, 0) : str(c, 1);
        } catch (RuntimeException e) {
            // no img_flag table: no avatar address
        }
        return "";
    }

    private static final Pattern VOICE_LEN = Pattern.compile("voicelength=\"(\\d+)\"");
    private static final Pattern EMOJI_MD5 = Pattern.compile("md5\\s*=\\s*\"([0-9a-fA-F]+)\"");
    private static final Pattern REPLACE = Pattern.compile("<replacemsg><!\\[CDATA\\[(.*?)]]>", Pattern.DOTALL);

    /** Maps one message row (WeChat's message.type) to the reader's message. */
    static MMTalkMessage talk(int type, boolean send, long createTime, String talker, String own,
                              String content, String imgPath) {
        String time = String.valueOf(createTime / 1000);
        String sender = send ? own : talker;
        int p = content.indexOf(":\n");
        if (!send && talker.endsWith("@chatroom") && p > 0 && type != 10000 && type != 10002) {
            sender = content.substring(0, p);
            content = content.substring(p + 2);
        }
        switch (type) {
            case 1:
                return msg('T', send, time, sender, content, "", "", "", "");
            case 3: {
                String h = imgPath.substring(imgPath.lastIndexOf('/') + 1);
                if (h.startsWith("th_")) h = h.substring(3);
                String dir = "/image2/" + (h.length() >= 4 ? h.substring(0, 2) + "/" + h.substring(2, 4) + "/" : "");
                return msg('I', send, time, sender, "", dir + "th_" + h, dir + h + ".jpg", "", "");
            }
            case 47: {
                Matcher m = EMOJI_MD5.matcher(content);
                return msg('I', send, time, sender, "", "/emoji/" + (m.find() ? m.group(1) : ""), "", "", "");
            }
            case 34: {
                Matcher m = VOICE_LEN.matcher(content);
                String ms = "0";
                if (m.find()) ms = m.group(1);
                else for (String s : content.trim().split(":")) {
                    if (s.matches("\\d+")) {
                        ms = s;
                        break;
                    }
                }
                String h = md5(imgPath);
                return msg('A', send, time, sender, sender + ":" + ms + ":0", "", "",
                        "/voice2/" + h.substring(0, 2) + "/" + h.substring(2, 4) + "/msg_" + imgPath + ".amr", "");
            }
            case 43:
            case 62:
                return msg('V', send, time, sender, "", "/video/" + imgPath + ".jpg", "", "", "/video/" + imgPath + ".mp4");
            case 48:
            case 49:
                return msg('S', send, time, sender, content, "", "", "", "");
            case 42:
                return msg('S', send, time, sender, CARD, "", "", "", "");
            case 50:
                if (content.contains("voip_content_video")) return msg('S', send, time, sender, "voip_content_video", "", "", "", "");
                if (content.contains("voip_content_voice")) return msg('S', send, time, sender, "voip_content_voice", "", "", "", "");
                return msg('S', send, time, "", CARD, "", "", "", "");
            case 10000:
                // The chat centres "发起了"/"撤回" notices as S and the greeting notices as T.
                boolean s = content.contains("发起了") || content.contains("撤回");
                return msg(s ? 'S' : 'T', send, time, "", content, "", "", "", "");
            case 10002: {
                Matcher m = REPLACE.matcher(content);
                return msg('S', send, time, "", m.find() ? m.group(1) : content, "", "", "", "");
            }
            default:
                return msg('N', send, time, sender, content, "", "", "", "");
        }
    }

    private static MMTalkMessage msg(char type, boolean send, String time, String sender, String text,
                                     String thumb, String image, String audio, String video) {
        return new MMTalkMessage(type, send, time, sender, text, thumb, image, audio, video);
    }

    static String md5(String s) {
        try {
            byte[] b = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, b));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void note(String s) {
        if (notify != null) notify.notify(s);
    }

    private static String str(Cursor c, int i) {
        return c.isNull(i) ? "" : c.getString(i);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static long nl(Long l) {
        return l == null ? Long.MIN_VALUE : l;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
