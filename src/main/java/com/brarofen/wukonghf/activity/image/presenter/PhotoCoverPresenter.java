/*
 * Lists the JPEG images directly inside one folder and delivers them to the view. getPhotoList
 * subscribes to an Observable that scans on the RxJava io scheduler and calls setImageFolder on
 * the Android main thread, and errors are only printed. Subfolders are not searched.
 */
package com.brarofen.wukonghf.activity.image.presenter;

import com.brarofen.wukonghf.activity.image.view.PhotoCoverView;
import com.brarofen.wukonghf.base.mvp.BasePresenter;
import com.brarofen.wukonghf.bean.ImageFolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoCoverPresenter extends BasePresenter<PhotoCoverView> {
    public PhotoCoverPresenter(PhotoCoverView view) {
        super(view);
    }


    public void getPhotoList(String extSdCardPath) {
        addSubscribe(getPictureListUsingObservable(extSdCardPath).subscribe(documents -> baseView.setImageFolder(documents), Throwable::printStackTrace));
    }
    private Observable<List<ImageFolder>> getPictureListUsingObservable(final String path) {
        return Observable.create(new ObservableOnSubscribe<List<ImageFolder>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ImageFolder>> e) throws Exception {
                File fa = new File(path);
                e.onNext(getAllImagesHelper(e, fa));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * The extension is the text after the last dot, lowercased: "IMG.Final.JPEG" gives "jpeg" and
     * matches, "a.jpg.png" gives "png" and does not, and a name without a dot keeps the empty
     * string and is skipped. A null from listFiles, such as for a missing folder, yields an empty
     * list.
     */
    private List<ImageFolder> getAllImagesHelper(ObservableEmitter<List<ImageFolder>> e, File fa) throws IOException {
        List<ImageFolder> list = new ArrayList<>();
        File[] fs = fa.listFiles();
        if (fs != null) {
            for (File f : fs) {
                String fileName = "";
                if ((f.getName()).contains(".")) {
                    fileName = (f.getName()).substring(f.getName().lastIndexOf(".") + 1).toLowerCase();
                }

                // Entries are judged by name only, with no directory check, and each match records
                // its path, name, modification time and size.
                if (fileName.equals("jpg") || fileName.equals("jpeg")) {
                    ImageFolder imageFolder = new ImageFolder();
                    imageFolder.setCheck(false);
                    imageFolder.setPath(f.getAbsolutePath());
                    imageFolder.setDisplay_name(f.getName());
                    imageFolder.setDate_modified(f.lastModified());
                    imageFolder.setSize(f.length());
                    list.add(imageFolder);

                }

            }

        }
        return list;
    }
}
