/*
 * Mutable record of one contact's profile and latest-message fields, filled through chained
 * setters. builder() returns a new instance and build() returns the same object, so
 * Contact.builder().setUid(a).setNickname(b).build() yields the instance the chain started with.
 * Nothing is copied or validated along the way. alias and username start as empty strings and
 * moneyPayed as 0, while the other String fields start null.
 */
package com.brarofen.wukonghf.bean;

public class Contact {
  int age;
  String alias = "";
  String conRemark;
  int deleteFlag;
  int deletes;
  int gender;
  String groupName;
  int groupid;

  /**
   * Stored as a float, so amounts are subject to float rounding.
   */
  float moneyPayed = 0;

  String msgContent;
  /**
   * Held as a long; the unit is whatever the caller supplies, as no conversion happens here.
   */
  long msgTime;
  int msgType;
  String nickname;
  String reserved1;
  String reserved2;
  int type;
  String uid;
  String uidFolder;
  /**
   * username and alias default to "", so reading them before a setter runs returns "" rather than
   * null, unlike the other String fields.
   */
  String username = "";

  public Contact() {
  }

  /**
   * Equivalent to new Contact(); it gives a setter chain its starting point.
   */
  public static Contact builder() {
    return new Contact();
  }

  public int getAge() {
    return this.age;
  }

  public String getAlias() {
    return this.alias;
  }

  public String getConRemark() {
    return this.conRemark;
  }

  public int getDeleteFlag() {
    return this.deleteFlag;
  }

  public int getDeletes() {
    return this.deletes;
  }

  public int getGender() {
    return this.gender;
  }

  public String getGroupName() {
    return this.groupName;
  }

  public int getGroupid() {
    return this.groupid;
  }

  public float getMoneyPayed() {
    return this.moneyPayed;
  }

  public String getMsgContent() {
    return this.msgContent;
  }

  public long getMsgTime() {
    return this.msgTime;
  }

  public int getMsgType() {
    return this.msgType;
  }

  public String getNickname() {
    return this.nickname;
  }

  public String getReserved1() {
    return this.reserved1;
  }

  public String getReserved2() {
    return this.reserved2;
  }

  public int getType() {
    return this.type;
  }

  public String getUid() {
    return this.uid;
  }

  public String getUidFolder() {
    return this.uidFolder;
  }

  public String getUsername() {
    return this.username;
  }

  /**
   * Each setter stores its argument unchanged and returns this, which is what lets calls chain; no
   * null or range checks are made.
   */
  public Contact setAge(int age) {
    this.age = age;
    return this;
  }

  public Contact setAlias(String alias) {
    this.alias = alias;
    return this;
  }

  public Contact setConRemark(String conRemark) {
    this.conRemark = conRemark;
    return this;
  }

  public Contact setDeleteFlag(int deleteFlag) {
    this.deleteFlag = deleteFlag;
    return this;
  }

  public Contact setDeletes(int deletes) {
    this.deletes = deletes;
    return this;
  }

  public Contact setGender(int gender) {
    this.gender = gender;
    return this;
  }

  public Contact setGroupName(String groupName) {
    this.groupName = groupName;
    return this;
  }

  public Contact setGroupid(int groupid) {
    this.groupid = groupid;
    return this;
  }

  public Contact setMoneyPayed(float moneyPayed) {
    this.moneyPayed = moneyPayed;
    return this;
  }

  public Contact setMsgContent(String msgContent) {
    this.msgContent = msgContent;
    return this;
  }

  public Contact setMsgTime(long msgTime) {
    this.msgTime = msgTime;
    return this;
  }

  public Contact setMsgType(int msgType) {
    this.msgType = msgType;
    return this;
  }

  public Contact setNickname(String nickname) {
    this.nickname = nickname;
    return this;
  }

  public Contact setReserved1(String reserved1) {
    this.reserved1 = reserved1;
    return this;
  }

  public Contact setReserved2(String reserved2) {
    this.reserved2 = reserved2;
    return this;
  }

  public Contact setType(int type) {
    this.type = type;
    return this;
  }

  public Contact setUid(String uid) {
    this.uid = uid;
    return this;
  }

  public Contact setUidFolder(String uidFolder) {
    this.uidFolder = uidFolder;
    return this;
  }

  public Contact setUsername(String username) {
    this.username = username;
    return this;
  }

  /**
   * Returns this rather than a copy, so later setter calls still change an object that was already
   * handed out.
   */
  public Contact build() {
    return this;
  }
}
