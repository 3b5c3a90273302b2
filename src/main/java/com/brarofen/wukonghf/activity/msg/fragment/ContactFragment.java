package com.brarofen.wukonghf.activity.msg.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.activity.msg.ui.ContactInfoActivity;
import com.brarofen.wukonghf.activity.msg.view.ContactView;
import com.brarofen.wukonghf.adapter.ContactListAdapter;
import com.brarofen.wukonghf.base.BaseFragment;
import com.brarofen.wukonghf.base.mvp.BasePresenter;
import com.brarofen.wukonghf.utils.manager.MsgManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Tab 1: the account's contacts (MsgManager leaves out gh_ and fake_ accounts); a tap opens the
 * contact's details.
 */
public class ContactFragment extends BaseFragment<BasePresenter<ContactView>> implements ContactView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public static ContactFragment newInstance(String param1, String param2) {
        ContactFragment fragment = new ContactFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter<ContactView> createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rlvWxContact = view.findViewById(R.id.rlv_wx_contact);
        rlvWxContact.setLayoutManager(new LinearLayoutManager(getContext()));
        ContactListAdapter adapter = new ContactListAdapter(new ArrayList<>());
        rlvWxContact.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) ->
                startActivity(MsgFragment.userIntent(getContext(), ContactInfoActivity.class, adapter.getItem(position))));
        // getUserContact answers null when the reader fails, which ends here as an error.
        final Context context = getContext();
        mPresenter.addSubscribe(Observable.fromCallable(() -> MsgManager.getInstance(context).getUserContact())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adapter::replaceData, Throwable::printStackTrace));
    }
}
