/*
 * Device description (brand, id, maker, model, OS code and OS version) filled through chained
 * setters. builder() starts a new instance, each setter returns this, and build() returns the same
 * object without copying or validating.
 */
package com.brarofen.wukonghf.bean;

public class Phone {
  private String phoneBrand; // 设备的厂商
  private String phoneId; // 设备ID
  private String phoneMaker; // 设备的制造商
  private String phoneModel; // 设备的型号
  /**
   * phoneOs is a boxed Integer, so it stays null until set instead of defaulting to 0.
   */
  private Integer phoneOs;
  private String phoneOsVersion; // 操作系统版本

  public static Phone builder() {
    return new Phone();
  }

  public String getPhoneId() {
    return this.phoneId;
  }

  public String getPhoneMaker() {
    return this.phoneMaker;
  }

  public String getPhoneModel() {
    return this.phoneModel;
  }

  public Integer getPhoneOs() {
    return this.phoneOs;
  }

  public String getPhoneOsVersion() {
    return this.phoneOsVersion;
  }

  public Phone setPhoneId(String phoneId) {
    this.phoneId = phoneId;
    return this;
  }

  public Phone setPhoneMaker(String phoneMaker) {
    this.phoneMaker = phoneMaker;
    return this;
  }

  public Phone setPhoneBrand(String phoneBrand) {
    this.phoneBrand = phoneBrand;
    return this;
  }

  public String getPhoneBrand(){
    return this.phoneBrand;
  }

  public Phone setPhoneModel(String phoneModel) {
    this.phoneModel = phoneModel;
    return this;
  }

  public Phone setPhoneOs(Integer phoneOs) {
    this.phoneOs = phoneOs;
    return this;
  }

  public Phone setPhoneOsVersion(String phoneOsVersion) {
    this.phoneOsVersion = phoneOsVersion;
    return this;
  }

  /**
   * Returns this, so later setter calls still change the instance already handed out.
   */
  public Phone build() {
    return this;
  }
}
