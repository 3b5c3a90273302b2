/*
 * Finds .mp4 videos across external storage on the io scheduler, reports the running count to the
 * view and copies chosen videos into a recovery folder. getVideoList subscribes to an Observable
 * whose body calls getAllVideosHelper from the storage root. Each new video is added to
 * videoFolders and bumps count, which is then passed to searching. When the walk ends,
 * videoFolders itself is emitted on the main thread. remove can end the walk early and, with flag
 * 0, show the partial list.
 */
package com.brarofen.wukonghf.activity.image.presenter;

import android.os.Environment;

import com.brarofen.wukonghf.activity.image.view.VideoRecoveryView;
import com.brarofen.wukonghf.base.mvp.BaseObserver;
import com.brarofen.wukonghf.base.mvp.BasePresenter;
import com.brarofen.wukonghf.bean.VideoFolder;
import com.brarofen.wukonghf.utils.FileUtils;
import com.brarofen.wukonghf.utils.manager.PictureManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoRecoveryPresenter extends BasePresenter<VideoRecoveryView> implements PictureManager.OnResultListener {
    private CompositeDisposable mCompositeSubscription;
    // Videos already found, keyed by file size, to skip duplicates
    private Map<Long, File> repeatVideos = new HashMap<>();
    /**
     * Rises by one each time a video is added to videoFolders, so it matches the list's size.
     * Neither is reset, so a second scan continues counting from the first.
     */
    private int count = 0;
    /**
     * The single list emitted by the scan and passed by remove(0), so the view holds this same
     * object.
     */
    private List<VideoFolder> videoFolders = new ArrayList<>();

    public VideoRecoveryPresenter(VideoRecoveryView baseView) {
        super(baseView);
    }

    /**
     * The view gets one onNext, only after the full walk. Errors are printed and not passed on.
     */
    public void getVideoList() {
        addSubscribe(getVideoListUsingObservable(this).subscribe(list -> {
                    baseView.setVideoList(list);
                }, throwable -> {
                    throwable.printStackTrace();
                })
        );
    }

    /**
     * Success calls setVip and any error calls setNoVip, with the payload and message unused.
     */
    public void getVip(int condition, String vipName, String randomCode) {
        addDisposable(apiServer.getVip(condition, vipName, randomCode), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
               baseView.setVip();
            }

            @Override
            public void onError(String msg) {
                baseView.setNoVip();
            }
        });
    }

    /**
     * Copies on the calling thread into WuKongHF/recovery_video under external storage. mkdirs runs
     * unless the path is a regular file, making WuKongHF too when it is missing, and does nothing on
     * an existing folder. Two videos with the same name go to the same target.
     */
    public void setVideoFolders(final List<VideoFolder> videoFolders) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WuKongHF/recovery_video/";
        File desFile = new File(path);
        if(!desFile.isFile()){
            desFile.mkdirs();
        }
        for (VideoFolder video : videoFolders){
            // video.name becomes the target file name. The scan fills it with the source file's
            // own name, so copies keep that name without their source folders.
            String videoMp4path = video.path;
            String name = video.name;
            FileUtils.copyFile(new File(videoMp4path), new File(path,name));
        }
        // Unlike the photo copy, the view is told of success without the target path.
        baseView.setRecoverySuccess();
    }

    /**
     * The walk polls emitter.isDisposed() before each entry, so it stops once the subscription is
     * disposed. With flag 0, videoFolders as found so far is shown.
     */
    public void remove(int flag) {
        removeDisposable();
        if(flag==0) {
            baseView.setVideoList(videoFolders);
        }
    }

    /**
     * Runs on the io thread doing the walk, once per added video, with the running total.
     */
    @Override
    public void searching(int count) {
        baseView.setNum(count);
    }

    @Override
    public void searchFinished() {
        baseView.setFinish();
    }


    private Observable<List<VideoFolder>> getVideoListUsingObservable(final PictureManager.OnResultListener listener) {
        return Observable.create(new ObservableOnSubscribe<List<VideoFolder>>() {
            @Override
            public void subscribe(ObservableEmitter<List<VideoFolder>> e) throws Exception {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                File directory = new File(path);
                getAllVideosHelper(e, directory, listener);
                e.onNext(videoFolders);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Keeps names ending in .mp4 in any case that are at least 10240 bytes and the first seen with
     * their byte size. A 5000-byte clip.MP4 is skipped, and of two 3145728-byte videos only the
     * first listed is added.
     */
    private void getAllVideosHelper(ObservableEmitter<List<VideoFolder>> emitter, File parentDirectory, PictureManager.OnResultListener listener) {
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
                        videoFolders.add(video);
                        listener.searching(count);
                    }
                }
                // The .mp4 test comes before this, so folders are entered only after that test,
                // and none named recovery is entered at any depth.
                if (fileName.isDirectory()) {
                    if(!fileName.getName().equals("recovery"))
                        getAllVideosHelper(emitter, fileName, listener);
                }
            }
        }
    }
}
