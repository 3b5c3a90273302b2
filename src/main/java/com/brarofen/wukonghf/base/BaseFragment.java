/*
 * Base for MVP fragments. onCreateView inflates the layout without attaching it, binds ButterKnife
 * views and creates a presenter. It then calls initToolbar when a context exists, and initData in
 * every case. onDestroyView detaches the presenter and unbinds the views, so each new view gets a
 * fresh presenter and binding. Loading callbacks do nothing; errors appear as short toasts.
 */
package com.brarofen.wukonghf.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.wukonghf.base.mvp.BaseModel;
import com.brarofen.wukonghf.base.mvp.BasePresenter;
import com.brarofen.wukonghf.base.mvp.BaseView;
import com.brarofen.wukonghf.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 说明：Fragment基类: layout, binding, presenter, then initToolbar and initData.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    protected P mPresenter;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        // initToolbar is skipped while the fragment has no context, but initData still runs, so
        // initData must not rely on what initToolbar sets up.
        if (getContext() != null) {
            initToolbar(savedInstanceState);
        }
        initData();
        return view;
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initToolbar(Bundle savedInstanceState);

    protected abstract void initData();

    public int getWidthPixels() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public void startActivity(Class<?> cls) {
        // getContext() is null when the fragment is not attached, so call this only while
        // attached.
        startActivity(new Intent(getContext(), cls));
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
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here rather than in onDestroy stops pending calls from reaching views that
        // have been unbound.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
