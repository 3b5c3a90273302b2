package com.brarofen.wukonghf.activity.msg.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.activity.home.ui.ReadCompletedActivity;
import com.brarofen.wukonghf.activity.order.OpenVipActivity;
import com.brarofen.wukonghf.activity.web.BaseWebActivity;
import com.brarofen.wukonghf.base.BaseContent;
import com.brarofen.wukonghf.utils.manager.MsgManager;
import com.brarofen.wukonghf.view.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.iyongzhuo.amr.MMUser;

/**
 * One contact's details, started with the same extras as ChatWxActivity, which it passes on to
 * open the chat.
 */
public class ContactInfoActivity extends AppCompatActivity {

    @BindView(R.id.iv_head_back)
    ImageView ivHeadBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.iv_head_Customer_service)
    ImageView ivHeadCustomerService;
    @BindView(R.id.ll_head_Customer_service)
    LinearLayout llHeadCustomerService;
    @BindView(R.id.tv_to_vip)
    TextView tvToVip;
    @BindView(R.id.iv_contact_avatar)
    RoundedImageView ivContactAvatar;
    @BindView(R.id.tv_contact_user_nickname)
    TextView tvContactUserNickname;
    @BindView(R.id.tv_contact_user_wxid)
    TextView tvContactUserWxid;
    @BindView(R.id.tv_contact_user_phone)
    TextView tvContactUserPhone;
    @BindView(R.id.tv_start_chat)
    TextView tvStartChat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_info);
        ButterKnife.bind(this);
        ivHeadBack.setVisibility(View.VISIBLE);
        tvHeadTitle.setText("详细资料");

        Intent intent = getIntent();
        String userName = intent.getStringExtra("userName");
        String name = intent.getStringExtra("nickName");
        String remark = intent.getStringExtra("remark");
        if (!TextUtils.isEmpty(remark)) {
            name = remark;
        }
        if (name.contains("Not sure that belongs to friends and session time")) {
            name = "未知好友";
        }
        tvContactUserNickname.setText(name);
        tvContactUserWxid.setText("微信号：" + userName);
        MMUser user = MsgManager.mmUserMap.get(userName);
        String phone = user == null ? null : user.getPhone();
        tvContactUserPhone.setText("手机号：" + (TextUtils.isEmpty(phone) ? "未知" : phone));
        Glide.with(this)
                .load(intent.getStringExtra("headImg"))
                .apply(new RequestOptions().placeholder(R.drawable.ic_image_placeholder_avatar)
                        .error(R.drawable.ic_image_placeholder_avatar))
                .into(ivContactAvatar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        tvToVip.setVisibility(ReadCompletedActivity.isVip ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.iv_head_back, R.id.ll_head_Customer_service, R.id.tv_to_vip, R.id.tv_start_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_back:
                finish();
                break;
            case R.id.ll_head_Customer_service:
                Intent intent = new Intent(this, BaseWebActivity.class);
                intent.putExtra("url", BaseContent.Customer_service_url);
                startActivity(intent);
                break;
            case R.id.tv_to_vip:
                OpenVipActivity.start(this, 20);
                break;
            case R.id.tv_start_chat:
                startActivity(new Intent(this, ChatWxActivity.class).putExtras(getIntent()));
                break;
            default:
                break;
        }
    }
}
