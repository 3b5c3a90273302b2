/*
 * Payment screen for buying one of up to two priced plans with Alipay or WeChat Pay. On setup it
 * reads the launch type, asks the presenter for prices and reads device details; setList then
 * fills the plan titles, subtitles and price labels and keeps the list. Tapping a plan sets index,
 * which picks the price shown and the id sent. Tapping a pay button checks the phone and QQ
 * fields, then calls the presenter's getPay with 0 from the Alipay button or 1 from the WeChat
 * button. The presenter answers through setAliPay or setWxPay, which hand the order to the payment
 * wrapper and, on success, open the success screen and close this one.
 */
package com.brarofen.wukonghf.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.activity.home.ui.PaySuccessActivity;
import com.brarofen.wukonghf.activity.home.ui.ReadCompletedActivity;
import com.brarofen.wukonghf.activity.order.presenter.OpenVipPresenter;
import com.brarofen.wukonghf.activity.order.view.OpenVipView;
import com.brarofen.wukonghf.activity.web.BaseWebActivity;
import com.brarofen.wukonghf.base.BaseActivity;
import com.brarofen.wukonghf.base.BaseContent;
import com.brarofen.wukonghf.base.mvp.BaseModel;
import com.brarofen.wukonghf.bean.Phone;
import com.brarofen.wukonghf.bean.PriceListBean;
import com.brarofen.wukonghf.pay.alipay.AliPayTools;
import com.brarofen.wukonghf.pay.alipay.OnRequestListener;
import com.brarofen.wukonghf.pay.mm.WechatModel;
import com.brarofen.wukonghf.pay.mm.WechatPayTools;
import com.brarofen.wukonghf.utils.ApkUtils;
import com.brarofen.wukonghf.utils.MicroMsgUtil;
import com.brarofen.wukonghf.utils.RegexUtils;
import com.brarofen.wukonghf.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class OpenVipActivity extends BaseActivity<OpenVipPresenter> implements OpenVipView {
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
    @BindView(R.id.tv_input_phone)
    EditText tvInputPhone;
    @BindView(R.id.et_input_qq)
    EditText etInputQq;
    @BindView(R.id.tv_alipay_price)
    TextView tvAlipayPrice;
    @BindView(R.id.ll_alipay_payment)
    LinearLayout llAlipayPayment;
    @BindView(R.id.tv_wx_price)
    TextView tvWxPrice;
    @BindView(R.id.ll_wx_payment)
    LinearLayout llWxPayment;
    @BindView(R.id.rl_vip_1)
    RelativeLayout rlVip1;
    @BindView(R.id.rl_vip_2)
    RelativeLayout rlVip2;

    /**
     * Launch type read from the intent extra; it is sent with the price and pay requests, and when
     * it is 20 a successful payment sets ReadCompletedActivity.isVip.
     */
    private int type;

    /**
     * Logs an open_vip analytics event tagged with the type, then launches this screen with type
     * in the "type" extra that initToolbar reads back, defaulting to 0 if absent.
     */
    public static void start(Context context, int type) {
        //友盟统计
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        MobclickAgent.onEvent(context, "open_vip", map);
        Intent starter = new Intent(context, OpenVipActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);

    }
    /**
     * Plans from the presenter, stored by setList; the plan and pay handlers index into it, so
     * they rely on setList having run.
     */
    private List<PriceListBean> listBeans;

    /**
     * Selected plan: 0 for the first row, 1 for the second. With a one-plan list the handlers read
     * element 0 whatever index holds.
     */
    private int index;
    private boolean isCheck = true;
    /**
     * Device details (brand, model, OS version, id), read once in initToolbar and sent with every
     * pay request.
     */
    private Phone phone;
    @Override
    protected OpenVipPresenter createPresenter() {
        return new OpenVipPresenter(this);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        // Read before getPrice below so the price request uses the launch type.
        type = getIntent().getIntExtra("type", 0);
        ivHeadBack.setVisibility(View.VISIBLE);
        tvHeadTitle.setText("订单支付");

        // The first plan starts selected, matching index's default of 0; setList also marks the
        // second icon when only one plan comes back.
        ivPaymentVip1.setSelected(true);
        ivPaymentVip2.setSelected(false);

        // The presenter replies through setList, or through setListError, which closes the screen.
        mPresenter.getPrice(type);

        // Device info is prepared from this context and then read once into phone.
        MicroMsgUtil.initPhone(this);
        phone = MicroMsgUtil.getPhone();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_vip;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_head_back, R.id.iv_payment_vip1, R.id.iv_payment_vip2, R.id.ll_alipay_payment, R.id.ll_wx_payment, R.id.ll_head_Customer_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_back:
                finish();
                break;
            // Shows the first plan's price on both pay buttons.
            case R.id.iv_payment_vip1:
                index = 0;
                ivPaymentVip1.setSelected(true);
                ivPaymentVip2.setSelected(false);
                isCheck = true;
                tvWxPrice.setText("¥ " + listBeans.get(index).getPrice());
                tvAlipayPrice.setText("¥ " + listBeans.get(index).getPrice());
                break;
            case R.id.iv_payment_vip2:
                index = 1;
                ivPaymentVip2.setSelected(true);
                ivPaymentVip1.setSelected(false);
                isCheck = false;
                // With two plans the second plan's price is shown; with one plan the only entry is
                // at 0, so a size-1 list shows get(0) even though index is now 1.
                if (listBeans.size() == 2) {
                    tvWxPrice.setText("¥ " + listBeans.get(index).getPrice());
                    tvAlipayPrice.setText("¥ " + listBeans.get(index).getPrice());
                } else {
                    tvWxPrice.setText("¥ " + listBeans.get(0).getPrice());
                    tvAlipayPrice.setText("¥ " + listBeans.get(0).getPrice());
                }
                break;
            case R.id.ll_alipay_payment:
                // This local phone hides the field of the same name; this.phone below still refers
                // to the device details.
                String phone = tvInputPhone.getText().toString();
                String qq = etInputQq.getText().toString();

                // Checks run in order and the first failure shows a toast and stops: empty phone,
                // bad phone format, empty QQ, bad QQ format.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }
                if (!RegexUtils.isMobileExact(phone)) {
                    ToastUtils.showShort("手机号不符合规格！");
                    return;
                }
                if (TextUtils.isEmpty(qq)) {
                    ToastUtils.showShort("QQ号不能为空");
                    return;
                }
                if (!RegexUtils.isQQ(qq)) {
                    ToastUtils.showShort("QQ号不符合规格！");
                    return;
                }

                // Plan id: the selected plan when there are two, otherwise the single plan, so
                // size 1 with index 1 still sends get(0).getId().
                int id = listBeans.size() == 2 ? listBeans.get(index).getId() : listBeans.get(0).getId();
                String channelData = ApkUtils.getChannelData(this);
                String verName = ApkUtils.getVerName(this, null);
                // First argument 0 marks Alipay; the order comes back through setAliPay.
                mPresenter.getPay(0, id, type, phone, channelData, this.phone.getPhoneBrand(), this.phone.getPhoneModel(),
                        this.phone.getPhoneOsVersion(), this.phone.getPhoneId(), qq, verName);
                //友盟统计
                HashMap<String, String> map = new HashMap<>();
                // Logged under alipay_vip after the request is sent.
                map.put("type", String.valueOf(type));
                MobclickAgent.onEvent(this, "alipay_vip", map);
                break;
            // Same four checks and plan id choice as the Alipay branch, but the analytics event is
            // logged before the request, and the request passes 1 and is answered via setWxPay.
            case R.id.ll_wx_payment://微信支付
                String phone2 = tvInputPhone.getText().toString();
                String qq2 = etInputQq.getText().toString();

                if (TextUtils.isEmpty(phone2)) {
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }
                if (!RegexUtils.isMobileExact(phone2)) {
                    ToastUtils.showShort("手机号不符合规格！");
                    return;
                }
                if (TextUtils.isEmpty(qq2)) {
                    ToastUtils.showShort("QQ号不能为空");
                    return;
                }
                if (!RegexUtils.isQQ(qq2)) {
                    ToastUtils.showShort("QQ号不符合规格！");
                    return;
                }
                int id2;
                id2 = listBeans.size() == 2 ? listBeans.get(index).getId() : listBeans.get(0).getId();

                //友盟统计
                HashMap<String, String> map2 = new HashMap<>();
                map2.put("type", String.valueOf(type));
                MobclickAgent.onEvent(this, "wxpay_vip", map2);

                String channelData2 = ApkUtils.getChannelData(this);
                String verName2 = ApkUtils.getVerName(this, null);
                mPresenter.getPay(1, id2, type, phone2, channelData2, this.phone.getPhoneBrand(), this.phone.getPhoneModel(),
                        this.phone.getPhoneOsVersion(), this.phone.getPhoneId(), qq2, verName2);
                break;
            case R.id.ll_head_Customer_service:
                // Opens BaseWebActivity with the customer service address in the "url" extra.
                Intent intent = new Intent(this, BaseWebActivity.class);
                intent.putExtra("url", BaseContent.Customer_service_url);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Repeats the pay branches' four checks, toasting the first failure; it returns nothing, so it
     * only gives feedback.
     */
    private void showEditText() {
        String phone = tvInputPhone.getText().toString();
        String qq = etInputQq.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("手机号不能为空");
            return;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showShort("手机号不符合规格！");
            return;
        }
        if (TextUtils.isEmpty(qq)) {
            ToastUtils.showShort("QQ号不能为空");
            return;
        }
        if (!RegexUtils.isQQ(qq)) {
            ToastUtils.showShort("QQ号不符合规格！");
            return;
        }
    }

    @Override
    public void setList(List<PriceListBean> list) {
        listBeans = list;
        if (list.size() == 2) {
            PriceListBean priceListBean = list.get(0);
            priceListBean.getPrice();
            String priceExplain = list.get(0).getPriceExplain() + "  ";
            String content = list.get(0).getContent();
            // Title is the explanation plus two spaces, then "( ¥ price )" coloured by setSpan;
            // explanation "A" with price 98 gives "A  ( ¥ 98 )" with the bracketed part coloured.
            setSpan(priceExplain, "( ¥ " + list.get(0).getPrice() + " )", 0);
            setSpan(list.get(1).getPriceExplain() + "  ", "( ¥ " + list.get(1).getPrice() + " )", 1);
            tvPaymentSubtitle.setText(content);
            tvPermanentSubtitle.setText(list.get(1).getContent());

            // Pay buttons start on the first plan's price, matching index 0.
            tvWxPrice.setText("¥ " + list.get(0).getPrice());
            tvAlipayPrice.setText("¥ " + list.get(0).getPrice());

        } else if (list.size() == 1) {
            // Hides the first row, so the single plan appears in the second row and its selector
            // is marked selected below.
            rlVip1.setVisibility(View.GONE);
            String priceExplain = list.get(0).getPriceExplain() + "  ";
            String content = list.get(0).getContent();
            // priceExplain already ends in two spaces, so here the gap before the price is four
            // spaces.
            setSpan(priceExplain + "  ", "( ¥ " + list.get(0).getPrice() + " )", 1);
            tvPermanentSubtitle.setText(content);
            tvWxPrice.setText("¥ " + list.get(0).getPrice());
            tvAlipayPrice.setText("¥ " + list.get(0).getPrice());

            ivPaymentVip2.setSelected(true);
        }
    }

    //设置字体颜色
    private void setSpan(String content1, String content2, int index) {
        // Colours only content2: the span runs from content1's length to the end, e.g. "Gold  " (6
        // chars) plus "( ¥ 98 )" (8 chars) colours characters 6 to 14.
        String content = content1 + content2;
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), content1.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Index 0 writes the first row's title and 1 the second; any other value builds the text
        // but sets nothing.
        switch (index) {
            case 0:
                tvAnnuallyTitle.setText(spannableString);
                break;
            case 1:
                tvPermanentTitle.setText(spannableString);
                break;
        }
    }

    @Override
    public void setListError(String error) {
        // A price-load failure shows the error and closes the screen.
        ToastUtils.showShort(error);
        finish();
    }

    @Override
    public void setAliPay(String aliPayOrder) {
        // Passes the presenter's order string to AliPayTools; success opens PaySuccessActivity and
        // finishes, while failure only toasts and leaves the screen open.
        AliPayTools.aliPay(this, aliPayOrder, new OnRequestListener() {
            @Override
            public void onSuccess(String message) {
                // Only launch type 20 sets ReadCompletedActivity.isVip, a static flag other
                // screens can read.
                if(type==20){
                    ReadCompletedActivity.isVip=true;
                }
                startActivity(new Intent(OpenVipActivity.this, PaySuccessActivity.class));
                finish();
            }

            @Override
            public void onError(String message) {
                // An error message of exactly "6001" gets a fixed cancellation toast; any other
                // message is shown as given.
                if (message.equals("6001")) {
                    ToastUtils.showShort("您已取消支付宝支付");
                } else {
                    ToastUtils.showShort(message);
                }
            }
        });
    }

    @Override
    public void setWxPay(BaseModel<WechatModel> wechatModelBaseModel) {
        // Unwraps the WechatModel from the presenter's response and passes it with
        // BaseContent.wx_id to WechatPayTools; the callbacks match the Alipay ones, except every
        // error message is shown as given.
        WechatModel wechatModel = wechatModelBaseModel.getResult();
        WechatPayTools.doWXPay(this, BaseContent.wx_id, wechatModel, new OnRequestListener() {
            @Override
            public void onSuccess(String message) {
                if(type==20){
                    ReadCompletedActivity.isVip=true;
                }
                startActivity(new Intent(OpenVipActivity.this, PaySuccessActivity.class));
                finish();
            }

            @Override
            public void onError(String message) {

                ToastUtils.showShort(message);
            }
        });

    }
}
