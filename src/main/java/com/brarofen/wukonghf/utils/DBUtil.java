package com.brarofen.wukonghf.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brarofen.wukonghf.base.BaseContent;
import com.brarofen.wukonghf.bean.Contact;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the WeChat database (EnMicroMsg.db) of an account in the unpacked backup.
 */
public class DBUtil {

    /**
     * Up to count contacts of the account with uin id, each with its latest message. isCall 1
     * keeps only the contacts with a call (message type 50). Throws when the account's database
     * is in neither BaseContent.backupFile nor BaseContent.tempDir.
     */
    public static List<Contact> listContact(long id, String count, int isCall) {
        String uidFolder = MD5Util.MD5("mm" + id).toLowerCase();
        File db = null;
        for (String dir : new String[]{BaseContent.backupFile, BaseContent.tempDir}) {
            if (db == null && dir != null) {
                db = findDb(new File(dir), uidFolder);
            }
        }
        if (db == null) {
            throw new IllegalStateException("no EnMicroMsg.db for " + uidFolder);
        }
        List<Contact> list = new ArrayList<>();
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = database.rawQuery("SELECT r.username, r.alias, r.conRemark, r.nickname, r.type,"
                     + " m.content, m.createTime, m.type FROM rcontact r LEFT JOIN message m"
                     + " ON m.msgId = (SELECT max(msgId) FROM message WHERE talker = r.username)"
                     + " WHERE CAST(? AS INTEGER) = 0 OR r.username IN (SELECT talker FROM message WHERE type = 50)"
                     + " LIMIT ?", new String[]{String.valueOf(isCall), count})) {
            while (cursor.moveToNext()) {
                list.add(Contact.builder().setUid(String.valueOf(id)).setUidFolder(uidFolder)
                        .setUsername(cursor.getString(0)).setAlias(cursor.getString(1))
                        .setConRemark(cursor.getString(2)).setNickname(cursor.getString(3))
                        .setType(cursor.getInt(4)).setMsgContent(cursor.getString(5))
                        .setMsgTime(cursor.getLong(6)).setMsgType(cursor.getInt(7)).build());
            }
        }
        return list;
    }

    /** The EnMicroMsg.db of the folder named uidFolder at or under dir, or null. */
    private static File findDb(File dir, String uidFolder) {
        if (dir.getName().equals(uidFolder) && new File(dir, "EnMicroMsg.db").isFile()) {
            return new File(dir, "EnMicroMsg.db");
        }
        File[] files = dir.listFiles();
        File db = null;
        for (int i = 0; files != null && i < files.length && db == null; i++) {
            db = files[i].isDirectory() ? findDb(files[i], uidFolder) : null;
        }
        return db;
    }
}
