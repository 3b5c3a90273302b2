package com.brarofen.wukonghf.api;

import com.brarofen.wukonghf.activity.MainBean;
import com.brarofen.wukonghf.base.mvp.BaseModel;
import com.brarofen.wukonghf.bean.CertificationBean;
import com.brarofen.wukonghf.bean.NewsPageBean;
import com.brarofen.wukonghf.bean.OrderListBean;
import com.brarofen.wukonghf.bean.PriceListBean;
import com.brarofen.wukonghf.bean.QuestionBean;
import com.brarofen.wukonghf.pay.mm.WechatModel;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The app's backend calls. Every answer is a BaseModel whose code is BaseContent.code on success.
 */
public interface ApiServer {

    @GET("main")
    Observable<BaseModel<List<MainBean>>> getMain(@Query("type") String type);

    /** Succeeds only when the device holds a paid order for the feature (1 WeChat, 2 file, 3 photo, 4 video). */
    @GET("vip")
    Observable<BaseModel<Object>> getVip(@Query("feature") int feature, @Query("phoneModel") String phoneModel,
                                         @Query("phoneId") String phoneId);

    @GET("price")
    Observable<BaseModel<List<PriceListBean>>> getPrice(@Query("type") int type);

    @GET("price/balance")
    Observable<BaseModel<List<PriceListBean>>> getPayBalance();

    /** Creates a VIP order and answers with the Alipay order string. */
    @GET("pay/vip")
    Observable<BaseModel<String>> getPayAli(@Query("payWay") int payWay, @Query("priceId") int priceId,
                                            @Query("type") int type, @Query("phone") String phone,
                                            @Query("channel") String channel, @Query("brand") String brand,
                                            @Query("model") String model, @Query("osVersion") String osVersion,
                                            @Query("phoneId") String phoneId, @Query("qq") String qq,
                                            @Query("version") String version);

    /** Creates a VIP order and answers with the WeChat pay parameters. */
    @GET("pay/vip")
    Observable<BaseModel<WechatModel>> getPayWx(@Query("payWay") int payWay, @Query("priceId") int priceId,
                                                @Query("type") int type, @Query("phone") String phone,
                                                @Query("channel") String channel, @Query("brand") String brand,
                                                @Query("model") String model, @Query("osVersion") String osVersion,
                                                @Query("phoneId") String phoneId, @Query("qq") String qq,
                                                @Query("version") String version);

    /** Creates a service order (OrderPayActivity). */
    @GET("order/service")
    Observable<BaseModel<CertificationBean>> getPrice3(@Query("systemCode") String systemCode,
                                                       @Query("phone") String phone,
                                                       @Query("channel") String channel,
                                                       @Query("brand") String brand,
                                                       @Query("model") String model,
                                                       @Query("osVersion") String osVersion,
                                                       @Query("phoneId") String phoneId,
                                                       @Query("qq") String qq,
                                                       @Query("version") String version);

    /** Alipay order string for an existing order. */
    @GET("pay/ali")
    Observable<BaseModel<String>> getPayNotify(@Query("orderNum") String orderNum, @Query("title") String title,
                                               @Query("price") String price);

    /** WeChat pay parameters for an existing order. */
    @GET("pay/wx")
    Observable<BaseModel<WechatModel>> getPayNotifyWx(@Query("orderNum") String orderNum,
                                                      @Query("title") String title,
                                                      @Query("price") String price);

    /** Creates the balance order of a paid order (payAgain) and answers with the Alipay order string. */
    @GET("pay/balance")
    Observable<BaseModel<String>> getBalanceAli(@Query("payWay") int payWay, @Query("priceId") int priceId,
                                                @Query("payAgain") String payAgain, @Query("title") String title,
                                                @Query("price") String price);

    /** Creates the balance order of a paid order (payAgain) and answers with the WeChat pay parameters. */
    @GET("pay/balance")
    Observable<BaseModel<WechatModel>> getBalanceWx(@Query("payWay") int payWay, @Query("priceId") int priceId,
                                                    @Query("payAgain") String payAgain,
                                                    @Query("title") String title, @Query("price") String price);

    /** The device's orders: tab 0 unpaid, 1 paid, 2 cancelled; pages count from 1. */
    @GET("order/list")
    Observable<BaseModel<List<OrderListBean>>> getOrderList(@Query("phoneId") String phoneId,
                                                            @Query("state") int state, @Query("page") int page);

    @GET("order/cancel")
    Observable<BaseModel<Object>> getCancelOrder(@Query("id") int id);

    /** Success cases; pages count from 1. */
    @GET("news")
    Observable<BaseModel<List<NewsPageBean>>> getNewPage(@Query("page") int page);

    @GET("questions")
    Observable<BaseModel<List<QuestionBean>>> getQuestions();
}
