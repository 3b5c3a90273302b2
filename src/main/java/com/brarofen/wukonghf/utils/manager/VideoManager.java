/*
 * Walks external storage recursively for .mp4 files of at least 10 KB and collects each new one as
 * a VideoFolder, then emits the list once the walk ends. init must run before getInstance. Each
 * subscription to getVideoListUsingObservable resets the list, the length map and the counter
 * before walking, runs on the io scheduler and delivers on the main thread. The walk stops early
 * once the subscriber disposes.
 */
package com.brarofen.wukonghf.utils.manager;

import android.content.Context;
import android.os.Environment;

import com.brarofen.wukonghf.bean.VideoFolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoManager {
    private static VideoManager sInstance;

    private Context mContext;

    private List<VideoFolder> videoFolders;

    private VideoManager(Context context) {
        mContext = context;
        videoFolders = new ArrayList<>();
    }

    public static void init(Context context) {
        if (sInstance == null) {
            sInstance = new VideoManager(context);
        }
    }

    public static VideoManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("You must be init VideoManager first");
        }
        return sInstance;
    }

    public Observable<List<VideoFolder>> getVideoListUsingObservable(final PictureManager.OnResultListener
                                                                             resultListener) {
        return Observable.create(new ObservableOnSubscribe<List<VideoFolder>>() {
            @Override
            public void subscribe(ObservableEmitter<List<VideoFolder>> emitter) throws Exception {
                String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                videoFolders = new ArrayList<>();
                repeatVideos.clear();
                // These fields are shared between scans, so they are reset before each walk.
                count = 0;
                VideoManager.this.getAllVideosHelper(emitter, new File(absolutePath), resultListener);
                emitter.onNext(videoFolders);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each scan starts them afresh, with a new videoFolders list.
     */
    int count = 0;
    /**
     * Keyed by byte length, so two different files of equal length count as one and only the first
     * found is listed. For example, of two 52,000-byte clips only the first path appears.
     */
    Map<Long,File> repeatVideos = new HashMap<>();

    /**
     * Depth-first walk that checks for disposal before each entry. A null listFiles result adds
     * nothing, and directories named "recovery" are not entered.
     */
    public void getAllVideosHelper(ObservableEmitter<List<VideoFolder>> emitter, File dir, final PictureManager
            .OnResultListener resultListener) {

        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (emitter.isDisposed()) {
                    return;
                }
                Integer result = null;
                // The ".mp4" match ignores case; files under 10 * 1024 bytes are skipped.
                if (file != null && file.getName().toLowerCase().endsWith(".mp4") && file.length() >= 10 * 1024) {
                    result = 1;
                }

                if (result != null) {
                    long length = file.length();
                    if(!repeatVideos.containsKey(length)){
                        repeatVideos.put(length, file);
                        count++;
                        VideoFolder folder = new VideoFolder();
                        folder.isCheck = false;
                        folder.path = file.getAbsolutePath();
                        videoFolders.add(folder);
                        // Receives the number of distinct videos found so far, called from the io
                        // thread.
                        resultListener.searching(count);
                    }
                }

                if (file.isDirectory()) {
                    if (!file.getName().equals("recovery")) {
                        //不搜索备份过的文件
                        getAllVideosHelper(emitter, file, resultListener);
                    }
                }
            }
        }
    }
}
