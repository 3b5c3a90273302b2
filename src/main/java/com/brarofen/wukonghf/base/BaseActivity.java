/*
 * Base for MVP screens. onCreate sets the layout from getLayoutId, binds ButterKnife views and
 * creates the presenter. It then calls initToolbar and initData, so both may use bound views and
 * mPresenter. The loading callbacks do nothing, and errors appear as short toasts. onDestroy
 * detaches the presenter, which cancels its pending calls, and then unbinds the views.
 */
package com.brarofen.wukonghf.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.brarofen.wukonghf.base.mvp.BaseModel;
import com.brarofen.wukonghf.base.mvp.BasePresenter;
import com.brarofen.wukonghf.base.mvp.BaseView;
import com.brarofen.wukonghf.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 说明：Activity基类: layout, binding, presenter, then initToolbar and initData.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    protected P mPresenter;
    /**
     * Simple name of the runtime subclass, not of BaseActivity.
     */
    protected String TAG = getClass().getSimpleName();
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // The presenter is created after binding and before the init hooks, so the hooks can use
        // it.
        mPresenter = createPresenter();
        initToolbar(savedInstanceState);
        initData();
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initToolbar(Bundle savedInstanceState);

    protected abstract void initData();

    public int getWidthPixels() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onErrorCode(BaseModel model) {
        // A server refusal (a code other than BaseContent.code) shows its message like showError.
        if (model != null && !TextUtils.isEmpty(model.getMsg())) {
            showError(model.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // createPresenter may return null for screens without a presenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
