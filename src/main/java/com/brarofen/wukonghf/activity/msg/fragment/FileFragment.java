package com.brarofen.wukonghf.activity.msg.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.activity.msg.view.FileView;
import com.brarofen.wukonghf.adapter.FileListAdapter;
import com.brarofen.wukonghf.base.BaseContent;
import com.brarofen.wukonghf.base.BaseFragment;
import com.brarofen.wukonghf.base.mvp.BasePresenter;
import com.brarofen.wukonghf.utils.FileOpenUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Tab 3: the files kept in the account folder's attachment folder, newest first; a tap opens one.
 */
public class FileFragment extends BaseFragment<BasePresenter<FileView>> implements FileView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private FileListAdapter adapter;

    public static FileFragment newInstance(String param1, String param2) {
        FileFragment fragment = new FileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter<FileView> createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_file;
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
        RecyclerView rlvWxFile = view.findViewById(R.id.rlv_wx_file);
        rlvWxFile.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FileListAdapter(new ArrayList<>());
        rlvWxFile.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> FileOpenUtils.openFile(getContext(), adapter.getItem(position)));

        // MsgActivity has set image2 to the account folder before this tab is first shown.
        final File folder = new File(BaseContent.image2, "attachment");
        mPresenter.addSubscribe(Observable.fromCallable(() -> {
            List<File> list = new ArrayList<>();
            AlbumFragment.addFiles(folder, File::isFile, list);
            return AlbumFragment.sortNewest(list);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setFileList, Throwable::printStackTrace));
    }

    @Override
    public void setFileList(List<File> list) {
        adapter.replaceData(list);
    }
}
