/*
 * Mutable record of one chat message with its talker names, content, time, image path and payment
 * amount, built through chained setters. builder() starts a new instance, each setter returns
 * this, and build() returns the same object, so no copy is made. Every String field except uid and
 * uidFolder starts as ""; those two start null. createTime, isSend, moneyPayed and msgSvrId start
 * at 0, and type starts at 1.
 */
package com.brarofen.wukonghf.bean;

public class Message {
  String chatRoomTalkerName = "";
  String chatRoomTalkerReserved2 = "";
  String content = "";
  long createTime = 0L;
  String imgPath = "";
  /**
   * An int, not a boolean, so any value the caller sets is kept as is.
   */
  int isSend = 0;
  float moneyPayed = 0.0F;
  /**
   * Held as an int, so a value beyond the int range cannot be stored here.
   */
  int msgSvrId = 0;
  String myReversed2 = "";
  String talkerName = "";
  String talkerReserved2 = "";
  /**
   * Defaults to 1 rather than 0, so a Message with no type set still reports 1.
   */
  int type = 1;
  String uid;
  String uidFolder;



  public static Message builder()
  {
    return new Message();
  }

  public String getChatRoomTalkerName()
  {
    return this.chatRoomTalkerName;
  }

  public String getChatRoomTalkerReserved2()
  {
    return this.chatRoomTalkerReserved2;
  }

  public String getContent()
  {
    return this.content;
  }

  public long getCreateTime()
  {
    return this.createTime;
  }

  public String getImgPath()
  {
    return this.imgPath;
  }

  public int getIsSend()
  {
    return this.isSend;
  }

  public float getMoneyPayed()
  {
    return this.moneyPayed;
  }

  public int getMsgSvrId()
  {
    return this.msgSvrId;
  }

  public String getMyReversed2()
  {
    return this.myReversed2;
  }

  public String getTalkerName()
  {
    return this.talkerName;
  }

  public String getTalkerReserved2()
  {
    return this.talkerReserved2;
  }

  public int getType()
  {
    return this.type;
  }

  public String getUid()
  {
    return this.uid;
  }

  public String getUidFolder()
  {
    return this.uidFolder;
  }

  /**
   * Each setter stores its argument unchanged and returns this for chaining; no null or range
   * checks are made.
   */
  public Message setChatRoomTalkerName(String chatRoomTalkerName)
  {
    this.chatRoomTalkerName = chatRoomTalkerName;
    return this;
  }

  public Message setChatRoomTalkerReserved2(String chatRoomTalkerReserved2)
  {
    this.chatRoomTalkerReserved2 = chatRoomTalkerReserved2;
    return this;
  }

  public Message setContent(String content)
  {
    this.content = content;
    return this;
  }

  public Message setCreateTime(long createTime)
  {
    this.createTime = createTime;
    return this;
  }

  public Message setImgPath(String imgPath)
  {
    this.imgPath = imgPath;
    return this;
  }

  public Message setIsSend(int isSend)
  {
    this.isSend = isSend;
    return this;
  }

  public Message setMoneyPayed(float moneyPayed)
  {
    this.moneyPayed = moneyPayed;
    return this;
  }

  public Message setMsgSvrId(int msgSvrId)
  {
    this.msgSvrId = msgSvrId;
    return this;
  }

  public Message setMyReversed2(String myReversed2)
  {
    this.myReversed2 = myReversed2;
    return this;
  }

  public Message setTalkerName(String talkerName)
  {
    this.talkerName = talkerName;
    return this;
  }

  public Message setTalkerReserved2(String talkerReserved2)
  {
    this.talkerReserved2 = talkerReserved2;
    return this;
  }

  public Message setType(int type)
  {
    this.type = type;
    return this;
  }

  public Message setUid(String uid)
  {
    this.uid = uid;
    return this;
  }

  public Message setUidFolder(String uidFolder)
  {
    this.uidFolder = uidFolder;
    return this;
  }

  /**
   * Returns this, so setters called later still change the object already handed out.
   */
  public Message build()
  {
    return this;
  }
}
