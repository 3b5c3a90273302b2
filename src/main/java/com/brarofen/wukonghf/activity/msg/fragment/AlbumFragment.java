package com.brarofen.wukonghf.activity.msg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.activity.home.ui.ReadCompletedActivity;
import com.brarofen.wukonghf.activity.home.ui.WatchVideoActivity;
import com.brarofen.wukonghf.activity.image.ui.PhotoInfoActivity;
import com.brarofen.wukonghf.activity.msg.view.AlbumView;
import com.brarofen.wukonghf.adapter.AlbumListAdapter;
import com.brarofen.wukonghf.base.BaseContent;
import com.brarofen.wukonghf.base.BaseFragment;
import com.brarofen.wukonghf.base.mvp.BasePresenter;
import com.brarofen.wukonghf.bean.ImageFolder;
import com.brarofen.wukonghf.utils.DensityUtils;
import com.brarofen.wukonghf.utils.ToastUtils;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tab 2: the pictures (image2) and videos (video) of the account folder named by the first
 * argument, newest first. Opening one needs VIP, as in the chat.
 */
public class AlbumFragment extends BaseFragment<BasePresenter<AlbumView>> implements AlbumView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private AlbumListAdapter adapter;

    public static AlbumFragment newInstance(String param1, String param2) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds the files under dir (and its subfolders) that filter accepts.
     */
    static void addFiles(File dir, FileFilter filter, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addFiles(file, filter, out);
            } else if (filter.accept(file)) {
                out.add(file);
            }
        }
    }

    /**
     * Newest first.
     */
    static List<File> sortNewest(List<File> list) {
        Collections.sort(list, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return list;
    }

    @Override
    protected BasePresenter<AlbumView> createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album;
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
        RecyclerView rlvWxAlbum = view.findViewById(R.id.rlv_wx_album);
        rlvWxAlbum.setLayoutManager(new GridLayoutManager(getContext(), 4));
        int space = DensityUtils.dp2px(getContext(), 1);
        rlvWxAlbum.addItemDecoration(new GridSpacingItemDecoration(space, space, false));
        adapter = new AlbumListAdapter(new ArrayList<>());
        rlvWxAlbum.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> openFile(adapter.getItem(position)));

        final File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/tencent/MicroMsg/" + getArguments().getString(ARG_PARAM1));
        mPresenter.addSubscribe(Observable.fromCallable(() -> {
            List<File> list = new ArrayList<>();
            addFiles(new File(folder, "image2"), f -> f.getName().matches("(?i).+\\.(jpg|jpeg|png|gif)"), list);
            addFiles(new File(folder, "video"), f -> f.getName().endsWith(".mp4"), list);
            return sortNewest(list);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setFileList, Throwable::printStackTrace));
    }

    @Override
    public void setFileList(List<File> list) {
        adapter.replaceData(list);
    }

    private void openFile(File file) {
        boolean video = file.getName().endsWith(".mp4");
        if (!ReadCompletedActivity.isVip) {
            ToastUtils.showShort(video ? "开通会员后方可查看视频" : "开通会员后方可查看或分享");
        } else if (video) {
            Intent intent = new Intent(getContext(), WatchVideoActivity.class);
            intent.putExtra(BaseContent.video_url, file.getAbsolutePath());
            intent.putExtra("isBuy", true);
            startActivity(intent);
        } else {
            ImageFolder imageFolder = new ImageFolder();
            imageFolder.setCheck(false);
            imageFolder.setPath(file.getAbsolutePath());
            imageFolder.setDisplay_name(file.getName());
            imageFolder.setDate_modified(file.lastModified());
            imageFolder.setSize(file.length());
            Intent intent = new Intent(getContext(), PhotoInfoActivity.class);
            intent.putExtra("item", imageFolder);
            intent.putExtra("pay", true);
            startActivity(intent);
        }
    }
}
