/*
 * Stand-in for the com.iyongzhuo.amr WeChat data reader (not served). It reads an UNENCRYPTED
 * EnMicroMsg.db of WeChat's layout from the unpacked backup; it does no SQLCipher decryption and
 * recovers no deleted records (deleted counts are always 0).
 */
package com.iyongzhuo.amr;

/**
 * One message. type: T text, I image or sticker, A voice, V video, S share/location/card/call/
 * system notice, N other. talkTime is in seconds; media paths are relative to the account folder
 * (MicroMsg/md5("mm" + uin)) with a leading "/".
 */
public class MMTalkMessage {
    final char type;
    final boolean isSend;
    final String talkTime, talkUser, text, thumb, image, audio, video;

    MMTalkMessage(char type, boolean isSend, String talkTime, String talkUser, String text,
                  String thumb, String image, String audio, String video) {
        this.type = type;
        this.isSend = isSend;
        this.talkTime = talkTime;
        this.talkUser = talkUser;
        this.text = text;
        this.thumb = thumb;
        this.image = image;
        this.audio = audio;
        this.video = video;
    }

    public char getType() { return type; }
    public boolean getIsSend() { return isSend; }
    /** Always false here: no deleted records are recovered. */
    public boolean getIsDel() { return false; }
    public String getTalkTime() { return talkTime; }
    /** The sender's user name ("" for system notices). */
    public String getTalkUser() { return talkUser; }
    public String getText() { return text; }
    public String getThumb() { return thumb; }
    public String getImage() { return image; }
    public String getAudio() { return audio; }
    public String getVideo() { return video; }
}
