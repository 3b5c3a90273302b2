/*
 * Drives an order-payment screen. The user picks one of three recovery options, enters a phone
 * number and a QQ number, then chooses Alipay or WeChat Pay in a dialog before a price request
 * goes to the presenter. Selection state lives in three fields: wechatIndex for the option,
 * content for the free-text type typed for the third option, and payType for the payment method.
 * All three persist across dialogs. Confirming the dialog calls mPresenter.getPrice. The view
 * callbacks setOrderNum, setAlipay1 and setWxPay1 take the order and payment data, start the
 * chosen payment SDK, and open PaySuccessActivity on success.
 */
package com.brarofen.wukonghf.activity.home.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.activity.home.presenter.OrderPayPresenter;
import com.brarofen.wukonghf.activity.home.view.OrderPayView;
import com.brarofen.wukonghf.activity.web.BaseWebActivity;
import com.brarofen.wukonghf.base.BaseActivity;
import com.brarofen.wukonghf.base.BaseContent;
import com.brarofen.wukonghf.base.mvp.BaseModel;
import com.brarofen.wukonghf.bean.CertificationBean;
import com.brarofen.wukonghf.bean.Phone;
import com.brarofen.wukonghf.dialog.CommonDialog;
import com.brarofen.wukonghf.pay.alipay.AliPayTools;
import com.brarofen.wukonghf.pay.alipay.OnRequestListener;
import com.brarofen.wukonghf.pay.mm.WechatModel;
import com.brarofen.wukonghf.pay.mm.WechatPayTools;
import com.brarofen.wukonghf.utils.ApkUtils;
import com.brarofen.wukonghf.utils.MicroMsgUtil;
import com.brarofen.wukonghf.utils.RegexUtils;
import com.brarofen.wukonghf.utils.ToastUtils;

/**
 * Description: 订单支付页面
 */
public class OrderPayActivity extends BaseActivity<OrderPayPresenter> implements OrderPayView, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.iv_head_back)
    ImageView ivHeadBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.iv_head_Customer_service)
    ImageView ivHeadCustomerService;
    @BindView(R.id.ll_head_Customer_service)
    LinearLayout llHeadCustomerService;
    @BindView(R.id.ll_wechat_recovery)
    LinearLayout llWechatRecovery;
    @BindView(R.id.ll_wechat_clear)
    LinearLayout llWechatClear;
    @BindView(R.id.ll_other_recovery)
    LinearLayout llOtherRecovery;
    @BindView(R.id.tv_phone_detection)
    TextView tvPhoneDetection;
    @BindView(R.id.tv_input_phone)
    EditText tvInputPhone;
    @BindView(R.id.et_input_qq)
    EditText etInputQq;
    @BindView(R.id.tv_install_now)
    TextView tvInstallNow;
    /**
     * The selected option: 0 and 1 for the first two rows, 2 for the third, which also needs
     * content to be filled in.
     */
    private int wechatIndex = 0;
    private RadioGroup rgCertification;
    /**
     * Device details read once in initToolbar and sent again with the price request.
     */
    private Phone phone;
    /**
     * The recovery type typed in the restore dialog for option 2. It stays null until the user
     * confirms a non-empty entry.
     */
    private String content;
    //0：支付宝，1：微信
    private int payType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected OrderPayPresenter createPresenter() {
        return new OrderPayPresenter(this);
    }

    /**
     * The first row is marked selected to match wechatIndex's starting value of 0. phone is read
     * once here and reused later by the price request.
     */
    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        ivHeadBack.setVisibility(View.VISIBLE);
        llWechatRecovery.setSelected(true);
        MicroMsgUtil.initPhone(this);
        tvHeadTitle.setText("订单支付");
        phone = MicroMsgUtil.getPhone();
        tvPhoneDetection.setText("你的手机检测为" + phone.getPhoneBrand() + "/" + phone.getPhoneModel());
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_head_back, R.id.ll_head_Customer_service, R.id.ll_wechat_recovery,
            R.id.ll_wechat_clear, R.id.ll_other_recovery, R.id.tv_install_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_back:
                finish();
                break;
            case R.id.ll_head_Customer_service:
                //客服中心
                Intent intent = new Intent(this, BaseWebActivity.class);
                intent.putExtra("url", BaseContent.Customer_service_url);
                startActivity(intent);
                break;
            // The three option rows behave like a radio group by hand: each case sets wechatIndex
            // and marks only its own row as selected.
            case R.id.ll_wechat_recovery:
                wechatIndex = 0;
                llWechatRecovery.setSelected(true);
                llWechatClear.setSelected(false);
                llOtherRecovery.setSelected(false);
                break;
            case R.id.ll_wechat_clear:
                wechatIndex = 1;
                llWechatRecovery.setSelected(false);
                llWechatClear.setSelected(true);
                llOtherRecovery.setSelected(false);
                break;
            // Choosing the third option opens the restore dialog right away to collect content.
            case R.id.ll_other_recovery:
                wechatIndex = 2;
                llWechatRecovery.setSelected(false);
                llWechatClear.setSelected(false);
                llOtherRecovery.setSelected(true);
                showRestore();
                break;
            case R.id.tv_install_now:
                // If option 2 is chosen but no type has been typed, this reopens the restore
                // dialog instead of validating, so the user cannot reach payment with content
                // empty.
                if (wechatIndex == 2 && TextUtils.isEmpty(content)) {
                    showRestore();
                    return;
                }
                // Validation stops at the first failure and shows a toast. It checks, in order:
                // empty phone, phone format via RegexUtils, empty QQ, then QQ format. Only when
                // all pass does the payment dialog open.
                String phone = tvInputPhone.getText().toString();
                String qq = etInputQq.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("手机号不能为空");
                    return;
                } else {
                    if (!RegexUtils.isMobileExact(phone)) {
                        ToastUtils.showShort("手机号不符合规格！");
                        return;
                    }
                }
                if (TextUtils.isEmpty(qq)) {
                    ToastUtils.showShort("QQ号不能为空");
                    return;
                } else {
                    if (!RegexUtils.isQQ(qq)) {
                        ToastUtils.showShort("QQ号不符合规格！");
                        return;
                    }
                }
                showCertification();
                break;
        }
    }

    /**
     * 检查认证页面
     */
    private void showCertification() {
        // The dialog width is three quarters of the screen width, with the integer division done
        // first. For example, 1080 px gives 1080 / 4 * 3 = 810, and 1081 px also gives 810.
        int width = getWidthPixels();
        View inflate = View.inflate(this, R.layout.dialog_certification, null);
        final CommonDialog dialog = new CommonDialog.Builder(this)
                .setWidth(width / 4 * 3)
                .setView(inflate)
                .create();
        dialog.show();
        dialog.setOnDismissListener(di -> di.dismiss());
        // 进行认证
        rgCertification = dialog.findViewById(R.id.rg_certification);
        rgCertification.setOnCheckedChangeListener(this);
        // Pre-checks the method chosen last time; on first open this is Alipay, since payType
        // starts at 0.
        switch (payType) {
            case 0:
                rgCertification.check(R.id.rb_alipay);
                break;
            case 1:
                rgCertification.check(R.id.rb_wxpay);
                break;
        }
        dialog.setOnClickListener(R.id.tv_cancel, v -> dialog.dismiss());
        dialog.setOnClickListener(R.id.tv_confirm, v -> {
            dialog.dismiss();
            String userName = tvInputPhone.getText().toString();
            String qq = etInputQq.getText().toString();
            // Channel data and version name come from ApkUtils and go into the price request
            // alongside the device fields read in initToolbar.
            String companyId = ApkUtils.getChannelData(this);
            // Maps the option to the request code: index 0 sends "1", index 1 sends "2", and index
            // 2 sends the typed content text itself.
            String systemCode = wechatIndex == 2 ? content : String.valueOf(wechatIndex + 1);
            String versionCode = ApkUtils.getVerName(this, null);
            mPresenter.getPrice(systemCode, userName, companyId, phone.getPhoneBrand(), phone.getPhoneModel(), phone.getPhoneOsVersion(), phone.getPhoneId(), qq, versionCode);
        });
    }

    /**
     * 恢复类型对话框
     */
    private void showRestore() {
        int width = getWidthPixels();
        View inflate = View.inflate(this, R.layout.dialog_restore_prompt, null);
        final CommonDialog dialog = new CommonDialog.Builder(this)
                .setWidth(width / 4 * 3)
                .setView(inflate)
                .create();
        dialog.show();
        dialog.setOnDismissListener(di -> di.dismiss());
        EditText etRestoreType = dialog.getView(R.id.edit_restore_recovery_type);
        TextView tvRestoreOk = dialog.getView(R.id.tv_restore_ok);
        dialog.setOnClickListener(R.id.iv_dialog_delete, v -> dialog.dismiss());
        // Prefills the previous entry with the cursor at its end, so reopening the dialog edits
        // the earlier text rather than starting blank.
        if (!TextUtils.isEmpty(content)) {
            etRestoreType.setText(content);
            etRestoreType.setSelection(content.length());
        }
        // An empty entry keeps the dialog open and shows a toast. Only a non-empty entry replaces
        // content and closes the dialog.
        dialog.setOnClickListener(R.id.tv_restore_ok, v -> {
            String type = etRestoreType.getText().toString();
            if (TextUtils.isEmpty(type)) {
                ToastUtils.showShort("请填写你所要恢复的类型！");
                return;
            }
            content = type;
            dialog.dismiss();
        });
    }

    /**
     * 得到屏显参数
     */
    private DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Records the chosen method in payType, which setOrderNum later reads to pick the Alipay
        // or WeChat request. Ids other than the two buttons leave payType unchanged.
        switch (checkedId) {
            case R.id.rb_alipay:
                //支付宝
                payType = 0;
                rgCertification.check(R.id.rb_alipay);
                break;
            case R.id.rb_wxpay:
                //微信
                payType = 1;
                rgCertification.check(R.id.rb_wxpay);
                break;
            default:
                break;
        }

    }


    @Override
    public void setOrderNum(BaseModel<CertificationBean> certificationBeanBaseModel) {
        //订单生成后按所选支付方式发起支付
        CertificationBean result = certificationBeanBaseModel.getResult();
        // payType 0 requests Alipay payment data and payType 1 requests WeChat data, each with the
        // order number, title and price from the result.
        switch (payType) {
            case 0:
                mPresenter.getPayNotify(result.orderNum, result.title, result.price);
                break;
            case 1:
                mPresenter.getPayNotifyWx(result.orderNum, result.title, result.price);
                break;
        }
    }

    @Override
    public void setAlipay1(String string) {
        // On success the screen is replaced by PaySuccessActivity. On error, the text "6001" gets
        // a cancellation toast and any other error text is shown as is.
        AliPayTools.aliPay(this, string, new OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                //支付成功
                startActivity(new Intent(OrderPayActivity.this, PaySuccessActivity.class));
                finish();
            }

            @Override
            public void onError(String error) {
                if (error.equals("6001")) {
                    ToastUtils.showShort("您已取消支付宝支付");
                } else {
                    ToastUtils.showShort(error);
                }
            }
        });

    }

    @Override
    public void setWxPay1(BaseModel<WechatModel> weChatModel) {
        // Passes the app id from BaseContent and the WeChat order data to the SDK wrapper. On
        // success it shows the result text before moving to PaySuccessActivity.
        WechatPayTools.doWXPay(this, BaseContent.wx_id, weChatModel.getResult(), new OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.showShort(result);
                startActivity(new Intent(OrderPayActivity.this, PaySuccessActivity.class));
                finish();
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(error);
            }
        });
    }
}
