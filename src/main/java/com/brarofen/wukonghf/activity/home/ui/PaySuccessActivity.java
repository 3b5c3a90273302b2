/*
 * Shows the payment-success screen and routes its four clickable views. The header arrow closes
 * the screen, and the customer-service area opens a web page at a fixed URL. Two buttons reopen
 * MainActivity on a chosen tab and then finish every screen held by ActivityManager. Views are
 * bound in onCreate, where the activity also registers with ActivityManager; it unregisters in
 * onDestroy.
 */
package com.brarofen.wukonghf.activity.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarofen.wukonghf.MainActivity;
import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.activity.web.BaseWebActivity;
import com.brarofen.wukonghf.base.BaseContent;
import com.brarofen.wukonghf.utils.manager.ActivityManager;
import com.brarofen.wukonghf.utils.manager.MsgManager;

public class PaySuccessActivity extends AppCompatActivity {
    @BindView(R.id.iv_head_back)
    ImageView ivHeadBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.iv_head_Customer_service)
    ImageView ivHeadCustomerService;
    @BindView(R.id.ll_head_Customer_service)
    LinearLayout llHeadCustomerService;
    @BindView(R.id.tv_pay_success_1)
    TextView tvPaySuccess1;
    @BindView(R.id.tv_pay_success_2)
    TextView tvPaySuccess2;
    @BindView(R.id.tv_pay_success_3)
    TextView tvPaySuccess3;
    @BindView(R.id.tv_back_home)
    TextView tvBackHome;
    @BindView(R.id.tv_check_order)
    TextView tvCheckOrder;
    /**
     * Both intents are rebuilt on every click, so these fields only ever hold the most recently
     * launched intent.
     */
    private Intent serviceIntent;
    private Intent mainIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // Must come after setContentView, because binding looks the views up in the window's
        // content. Called earlier, the required views are not there and binding throws.
        ButterKnife.bind(this);
        ivHeadBack.setVisibility(View.VISIBLE);
        tvHeadTitle.setText("支付成功");

        // Paired with finishActivity in onDestroy, so the manager lists this screen exactly while
        // it is alive.
        ActivityManager.getInstance().addActivity(this);
    }

    @OnClick({R.id.iv_head_back, R.id.ll_head_Customer_service, R.id.tv_back_home, R.id.tv_check_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_back:
                finish();
                break;
            case R.id.ll_head_Customer_service:
                serviceIntent = new Intent(PaySuccessActivity.this, BaseWebActivity.class);
                serviceIntent.putExtra("url", BaseContent.Customer_service_url);
                startActivity(serviceIntent);
                break;
            case R.id.tv_back_home:
                // Index 0 is handed to MainActivity as the tab to open; the check-order case below
                // passes 2. MainActivity is started before the stack is cleared, so the task is
                // not left with no screen while it launches.
                mainIntent = new Intent(PaySuccessActivity.this, MainActivity.class);
                mainIntent.putExtra("index", 0);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mainIntent);
                // MsgManager is torn down first, and then every activity registered with
                // ActivityManager is finished in the next step.
                MsgManager.getInstance(PaySuccessActivity.this).onDestroy();
                ActivityManager.getInstance().finishAllActivity();
                break;
            case R.id.tv_check_order:
                mainIntent = new Intent(PaySuccessActivity.this, MainActivity.class);
                mainIntent.putExtra("index", 2);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mainIntent);
                MsgManager.getInstance(PaySuccessActivity.this).onDestroy();
                ActivityManager.getInstance().finishAllActivity();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from the manager so it is not finished a second time by a later
        // finishAllActivity.
        ActivityManager.getInstance().finishActivity(this);
    }
}
