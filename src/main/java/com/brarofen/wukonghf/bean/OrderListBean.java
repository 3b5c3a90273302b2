/*
 * Flat set of public order fields with no logic. Most values are Strings, including price, payTime
 * and the start and end times, so callers must parse them before doing arithmetic or comparisons.
 */
package com.brarofen.wukonghf.bean;

public class OrderListBean {
    public String title;
    public String content;
    public String payTime;
    public String price;
    public String state;
    public String startTime;
    public String endTime;
    public String wayId;
    public String weixin;
    public String qqurl;
    public String wayUrl;
    public String payW;
    public String payAgain;
    public String orderNum;
    public String phoneNum;
    public String version;
    public String money;
    public String orderTime;
    public String operate;
    public String userNick;
    public String remark;
    public String refundNum;
    /**
     * Int fields default to 0, so an unset value cannot be told apart from a real zero.
     */
    public int newOrder;
    public int payWay;
    public int num;
    public int id;
    public int userId;

    public String explain;
    public String refund;
    public int moveOrderType;
    public int orderType;
    public int orderState;
    public int code;
    public int userOrderId;
    public String phoneModel;
    public String phoneBrand;
    public String orderTitle;
    public String passWord;
    public String userPhone;
    public String versionApp;
    public int type;
    public int priceId;
    public String movieType;
    public int page;
    /**
     * price1 and price2 are ints, separate from the String price field; nothing here ties the
     * three together.
     */
    public int price2;
    public int price1;

}
