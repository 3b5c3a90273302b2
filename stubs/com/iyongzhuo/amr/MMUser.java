/*
 * Stand-in for the com.iyongzhuo.amr WeChat data reader (not served). It reads an UNENCRYPTED
 * EnMicroMsg.db of WeChat's layout from the unpacked backup; it does no SQLCipher decryption and
 * recovers no deleted records (deleted counts are always 0).
 */
package com.iyongzhuo.amr;

/** A contact or conversation of the account (rcontact, or a talker of message with no contact row). */
public class MMUser {
    private String userName = "", nickName = "", remark = "", headImg = "", phone;
    private int talkCount, delTalkCount, index;
    private boolean isdel, group;

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getHeadImg() { return headImg; }
    public void setHeadImg(String headImg) { this.headImg = headImg; }
    /** Known for the account itself only (userinfo 6); null otherwise. */
    public String getPhone() { return phone; }
    void setPhone(String phone) { this.phone = phone; }
    public int getTalkCount() { return talkCount; }
    public void setTalkCount(int talkCount) { this.talkCount = talkCount; }
    /** Always 0 here: no deleted records are recovered. */
    public int getDelTalkCount() { return delTalkCount; }
    public void setDelTalkCount(int delTalkCount) { this.delTalkCount = delTalkCount; }
    /** Position in the reader's user list (getMMUser(index)). */
    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public boolean getIsdel() { return isdel; }
    public void setIsdel(boolean isdel) { this.isdel = isdel; }
    /** True for a chatroom ("...@chatroom"). */
    public boolean isGroup() { return group; }
    public void setGroup(boolean group) { this.group = group; }
}
