package com.brarofen.wukonghf.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.base.BaseActivity;
import com.brarofen.wukonghf.base.mvp.BaseModel;

import java.util.List;

/**
 * Screen that asks the presenter for main data on click and shows the returned result list as
 * text.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainView, View.OnClickListener {
    private TextView tv_msg;
    private Button btn;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        tv_msg = findViewById(R.id.tv_msg);
        btn = findViewById(R.id.btn);
    }

    @Override
    protected void initData() {
        // Every click goes to onClick, which starts a new request. Nothing blocks repeat clicks.
        btn.setOnClickListener(this);
    }


    @Override
    public void onMainSuccess(BaseModel<List<MainBean>> baseModel) {
        // Shows the list's toString output unformatted.
        tv_msg.setText(baseModel.getResult().toString());
    }

    @Override
    public void onErrorCode(BaseModel model) {

    }


    @Override
    public void onClick(View v) {
        mPresenter.getMain();
    }
}
