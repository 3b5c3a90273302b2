/*
 * Stand-in for the com.iyongzhuo.amr WeChat data reader (not served). It reads an UNENCRYPTED
 * EnMicroMsg.db of WeChat's layout from the unpacked backup; it does no SQLCipher decryption and
 * recovers no deleted records (deleted counts are always 0).
 */
package com.iyongzhuo.amr;

/** One WeChat account found in a backup (its userinfo rows), with its database. */
public class MMUserInfo {
    final String dbPath;
    final long uin;
    final String userName, nickName, alias, phone, headImg, conRemark;

    MMUserInfo(String dbPath, long uin, String userName, String nickName, String alias, String phone,
               String headImg, String conRemark) {
        this.dbPath = dbPath;
        this.uin = uin;
        this.userName = userName;
        this.nickName = nickName;
        this.alias = alias;
        this.phone = phone;
        this.headImg = headImg;
        this.conRemark = conRemark;
    }

    /** The account's uin: its folder is MicroMsg/md5("mm" + uin). */
    public long getUin() {
        return uin;
    }

    /** The account's own user name (wxid_...). */
    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    /** The WeChat id the user chose (userinfo 42), "" if none. */
    public String getAlias() {
        return alias;
    }

    /** A local avatar file of the account folder if there is one, else the avatar address, else "". */
    public String getHeadImg() {
        return headImg;
    }

    public String getConRemark() {
        return conRemark;
    }
}
