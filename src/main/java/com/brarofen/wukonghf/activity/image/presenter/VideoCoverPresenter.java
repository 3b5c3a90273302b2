/*
 * Lists the .mp4 files directly inside one folder and hands them to the view in a single
 * synchronous call, on the calling thread, with no recursion, size filter or duplicate check.
 */
package com.brarofen.wukonghf.activity.image.presenter;

import com.brarofen.wukonghf.activity.image.view.VideoCoverView;
import com.brarofen.wukonghf.base.mvp.BasePresenter;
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

public class VideoCoverPresenter extends BasePresenter<VideoCoverView> {
    private Map<Long, File> repeatVideos = new HashMap<>();
    int count;

    public VideoCoverPresenter(VideoCoverView baseView) {
        super(baseView);
    }

    /**
     * A missing path or a non-directory makes listFiles return null, and the view then receives an
     * empty list. Only isCheck, path and length are filled in, not name.
     */
    public void getVideoList(String path) {
        List<VideoFolder> videoFolders = new ArrayList<>();
        File videoFilePath = new File(path);
        File[] videoFiles = videoFilePath.listFiles();
        if(videoFiles != null){
            for(File file : videoFiles){
                String extension = "";
                if (file.getName().contains(".")) {
                    // Everything after the last dot, lowercased: clip.MP4 gives mp4 and is kept,
                    // while movie.mp4.part gives part and is skipped.
                    extension = file.getName().substring(file.getName().lastIndexOf(".") + 1).toLowerCase();
// mp4视频
                    if (extension.equals("mp4")) {
                        VideoFolder video = new VideoFolder();
                        video.isCheck = false;
                        video.path = file.getAbsolutePath();
                        video.length = file.length();
                        videoFolders.add(video);
                    }
                }
            }
        }
        // This runs whether or not anything matched, so the view always receives a list object,
        // never null.
        baseView.setVideoFolder(videoFolders);
    }

    private Observable<List<VideoFolder>> getVideoListUsingObservable(final String path) {
        return Observable.create(new ObservableOnSubscribe<List<VideoFolder>>() {
            @Override
            public void subscribe(ObservableEmitter<List<VideoFolder>> e) throws Exception {

                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void getAllVideosHelper(ObservableEmitter<List<VideoFolder>> emitter, File parentDirectory) {
        File[] fileNames = parentDirectory.listFiles();
        if (fileNames != null) {
            for (File fileName : fileNames) {
                if (emitter.isDisposed()) {
                    return;
                }
                Integer flag = null;
                flag = fileName != null && (fileName.getName().toLowerCase().endsWith(".mp4") && fileName.length() >= 10 * 1024) ? 1 : null;
                if (flag != null) {
                    long length = fileName.length();
                    if(!repeatVideos.containsKey(length)) {
                        repeatVideos.put(length, fileName);
                        count++;
                        VideoFolder video = new VideoFolder();
                        video.isCheck = false;
                        video.path = fileName.getAbsolutePath();
                        video.name = fileName.getName();
                        video.length = length;
                    }
                }
                if (fileName.isDirectory()) {
                    if(!fileName.getName().equals("recovery"))
                        getAllVideosHelper(emitter, fileName);
                }
            }
        }
    }
}
