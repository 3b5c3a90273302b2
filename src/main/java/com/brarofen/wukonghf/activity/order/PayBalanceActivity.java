/*
 * Runs the balance-payment screen. On start it reads two Intent extras and asks the presenter for
 * a price list, which setPriceList uses to fill one or two price options, each with a title, a
 * description and a highlighted price. Tapping an option image stores its position in index and
 * updates the amount on both pay buttons. Tapping Alipay or WeChat sends that option's id and
 * price, with the two extras, to the presenter. setAlipay and setWxPay pass payment data to the
 * pay wrappers, where success opens PaySuccessActivity and closes this screen.
 */
package com.brarofen.wukonghf.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.activity.home.ui.PaySuccessActivity;
import com.brarofen.wukonghf.activity.order.presenter.PayBalancePresenter;
import com.brarofen.wukonghf.activity.order.view.PayBalanceView;
import com.brarofen.wukonghf.activity.web.BaseWebActivity;
import com.brarofen.wukonghf.base.BaseActivity;
import com.brarofen.wukonghf.base.BaseContent;
import com.brarofen.wukonghf.base.mvp.BaseModel;
import com.brarofen.wukonghf.bean.PriceListBean;
import com.brarofen.wukonghf.pay.alipay.AliPayTools;
import com.brarofen.wukonghf.pay.alipay.OnRequestListener;
import com.brarofen.wukonghf.pay.mm.WechatModel;
import com.brarofen.wukonghf.pay.mm.WechatPayTools;
import com.brarofen.wukonghf.utils.ToastUtils;

import java.util.List;

/**
 * 尾款支付
 *
 */
public class PayBalanceActivity extends BaseActivity<PayBalancePresenter> implements PayBalanceView {

    @BindView(R.id.iv_head_back)
    ImageView ivHeadBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.iv_head_Customer_service)
    ImageView ivHeadCustomerService;
    @BindView(R.id.ll_head_Customer_service)
    LinearLayout llHeadCustomerService;
    @BindView(R.id.iv_annually_vip)
    ImageView ivAnnuallyVip;
    @BindView(R.id.tv_annually_title)
    TextView tvAnnuallyTitle;
    @BindView(R.id.tv_payment_subtitle)
    TextView tvPaymentSubtitle;
    @BindView(R.id.iv_payment_vip1)
    ImageView ivPaymentVip1;
    @BindView(R.id.iv_permanent_vip)
    ImageView ivPermanentVip;
    @BindView(R.id.tv_permanent_title)
    TextView tvPermanentTitle;
    @BindView(R.id.tv_permanent_subtitle)
    TextView tvPermanentSubtitle;
    @BindView(R.id.iv_payment_vip2)
    ImageView ivPaymentVip2;
    @BindView(R.id.tv_alipay_price)
    TextView tvAlipayPrice;
    @BindView(R.id.ll_alipay_payment)
    LinearLayout llAlipayPayment;
    @BindView(R.id.tv_wx_price)
    TextView tvWxPrice;
    @BindView(R.id.ll_wx_payment)
    LinearLayout llWxPayment;
    /**
     * Read once from the Intent in initToolbar and forwarded unchanged with every pay request;
     * either may be null if the launcher did not set it.
     */
    private String payAgain;
    private String title;
    /**
     * Options from the last non-empty setPriceList call; it stays null until then, and the option
     * and pay branches of onViewClicked read it.
     */
    private List<PriceListBean> priceListBeans;
    /**
     * Position in priceListBeans of the selected option; it starts at 0, matching the first option
     * being marked selected in initToolbar, and only the two option taps change it.
     */
    private int index;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_balance;
    }

    @Override
    protected PayBalancePresenter createPresenter() {
        return new PayBalancePresenter(this);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        Intent intent = getIntent();
        payAgain = intent.getStringExtra("payAgain");
        title = intent.getStringExtra("title");

        ivHeadBack.setVisibility(View.VISIBLE);
        tvHeadTitle.setText("尾款支付");
        // The first option starts selected so the screen agrees with index's default of 0.
        ivPaymentVip1.setSelected(true);
        ivPaymentVip2.setSelected(false);

        // Results are handled later by setPriceList or setPriceError.
        mPresenter.getPayBalance();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPriceList(List<PriceListBean> data) {
        // Null or empty results are ignored, which leaves the views and priceListBeans as they
        // were.
        if (data != null && data.size() > 0) {
            priceListBeans = data;

            // Exactly two options fill both rows. A longer list is stored but updates no view.
            if (data.size() == 2) {
                // Two trailing spaces separate the title from the price part that setSpan colours;
                // e.g. explain "Annual" with price "99" gives "Annual  ( ¥ 99 )", with only "( ¥
                // 99 )" in colorPrimary.
                String annuallyTitle = data.get(0).getPriceExplain() + "  ";
                String annuallySubtitle = data.get(0).getContent();
                String annuallyPrice = "( \u00A5 " + data.get(0).getPrice() + " )";
                setSpan(annuallyTitle, annuallyPrice, 0);

                String permanentTitle = data.get(1).getPriceExplain() + "  ";
                String permanentPrice = "( \u00A5 " + data.get(1).getPrice() + " )";
                setSpan(permanentTitle, permanentPrice, 1);

                tvPaymentSubtitle.setText(annuallySubtitle);/*描述*/
                tvPermanentSubtitle.setText(data.get(1).getContent());

                /*支付金额*/
                tvWxPrice.setText("\u00A5 " + priceListBeans.get(0).getPrice());
                tvAlipayPrice.setText("\u00A5 " + priceListBeans.get(0).getPrice());

            } else if (data.size() == 1) {
                String annuallyTitle = data.get(0).getPriceExplain() + "  ";
                String annuallySubtitle = data.get(0).getContent();
                String annuallyPrice = data.get(0).getUpladePrice();
                setSpan(annuallyTitle, annuallyPrice, 0);

                tvPaymentSubtitle.setText(annuallySubtitle);/*描述*/

                /*支付金额*/
                tvWxPrice.setText("\u00A5 " + priceListBeans.get(index).getPrice());
                tvAlipayPrice.setText("\u00A5 " + priceListBeans.get(index).getPrice());
            }
        }
    }

    /**
     * Joins title and price and colours from the end of title to the end of the text, so only the
     * price part changes colour. i picks the row (0 first, 1 second); any other value builds the
     * text but shows it nowhere.
     */
    private void setSpan(String title, String price, int i) {
        SpannableString spannableString = new SpannableString(title + price);
        // INCLUSIVE_EXCLUSIVE would colour text inserted at the span's start but not at its end;
        // here the text is set once, so only the range matters.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary))
                , title.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        switch (i) {
            case 0:
                tvAnnuallyTitle.setText(spannableString);
                break;
            case 1:
                tvPermanentTitle.setText(spannableString);
                break;
        }
    }

    @Override
    public void setPriceError(String priceError) {
        // The passed error text is not shown; the screen closes because it has no prices to offer.
        ToastUtils.showShort("加载失败");
        finish();
    }

    @Override
    public void setAlipay(String result) {
        // result goes to AliPayTools unchanged; the listener decides what happens once the Alipay
        // flow ends.
        AliPayTools.aliPay(this, result, new OnRequestListener() {
            @Override
            public void onSuccess(String msg) {
                startActivity(new Intent(PayBalanceActivity.this, PaySuccessActivity.class));
                finish();
            }

            @Override
            public void onError(String msg) {
                // "6001" is the only message turned into a cancellation toast; every other message
                // is shown as it is.
                if (msg.equals("6001")) {
                    ToastUtils.showShort("您已取消支付宝支付");
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    @Override
    public void setWxPay(BaseModel<WechatModel> model) {
        // Uses the app id from BaseContent and the WechatModel inside model; unlike the Alipay
        // path, success also toasts the message before opening PaySuccessActivity.
        WechatPayTools.doWXPay(this, BaseContent.wx_id, model.getResult(), new OnRequestListener() {
            @Override
            public void onSuccess(String msg) {
                ToastUtils.showShort(msg);
                startActivity(new Intent(PayBalanceActivity.this, PaySuccessActivity.class));
                finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * All six clickable views from the binding arrive here and are routed by view id.
     */
    @OnClick({R.id.iv_head_back, R.id.ll_head_Customer_service, R.id.iv_payment_vip1, R.id.iv_payment_vip2, R.id.ll_alipay_payment, R.id.ll_wx_payment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_back:
                finish();
                break;
            case R.id.ll_head_Customer_service://客服
                // Opens the customer-service page in BaseWebActivity, passing its address under
                // the "url" extra.
                Intent intent = new Intent(this, BaseWebActivity.class);
                intent.putExtra("url", BaseContent.Customer_service_url);
                startActivity(intent);
                break;

            case R.id.iv_payment_vip1://年度支付
                // Selecting an option sets index, swaps the selected state of the two images and
                // shows that option's price on both pay buttons.
                index = 0;
                ivPaymentVip1.setSelected(true);
                ivPaymentVip2.setSelected(false);

                /*支付金额*/
                tvWxPrice.setText("\u00A5 " + priceListBeans.get(index).getPrice());
                tvAlipayPrice.setText("\u00A5 " + priceListBeans.get(index).getPrice());
                break;
            case R.id.iv_payment_vip2://永久支付
                index = 1;
                ivPaymentVip1.setSelected(false);
                ivPaymentVip2.setSelected(true);

                /*支付金额*/
                tvWxPrice.setText("\u00A5 " + priceListBeans.get(index).getPrice());
                tvAlipayPrice.setText("\u00A5 " + priceListBeans.get(index).getPrice());
                break;
            case R.id.ll_alipay_payment://支付宝
                // Both pay buttons send the same four values for the option at index; only the
                // presenter method differs.
                int id = priceListBeans.get(index).getId();
                String price = priceListBeans.get(index).getPrice();
                mPresenter.getPayNotify(id, payAgain, title, price);
                break;
            case R.id.ll_wx_payment://微信
                int id2 = priceListBeans.get(index).getId();
                String price2 = priceListBeans.get(index).getPrice();
                mPresenter.getPayNotifyWx(id2, payAgain, title, price2);
                break;
        }
    }
}
