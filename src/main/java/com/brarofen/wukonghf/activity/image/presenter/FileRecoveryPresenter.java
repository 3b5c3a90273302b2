/*
 * Searches the whole external storage tree for one kind of document, reports a running match count
 * while it searches, and copies chosen files into a recovery folder. setFileList starts a
 * recursive scan on the RxJava io scheduler. Each match is appended to the shared videoFolders
 * list and announced through searching, which forwards the count to the view. When the walk ends,
 * that same list is emitted on the main thread and handed to setFileList. remove calls
 * removeDisposable and, for status 0, shows whatever has been collected so far, while getVip and
 * getOnRecovery work independently of the scan.
 */
package com.brarofen.wukonghf.activity.image.presenter;

import android.os.Environment;

import com.brarofen.wukonghf.activity.image.view.FileRecoveryView;
import com.brarofen.wukonghf.base.mvp.BaseObserver;
import com.brarofen.wukonghf.base.mvp.BasePresenter;
import com.brarofen.wukonghf.bean.VideoFolder;
import com.brarofen.wukonghf.utils.FileUtils;
import com.brarofen.wukonghf.utils.LogUtils;
import com.brarofen.wukonghf.utils.PathUtil;
import com.brarofen.wukonghf.utils.manager.PictureManager;
import com.brarofen.wukonghf.utils.manager.PictureManager.OnResultListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own OnResultListener and passes itself into the scan, so progress goes straight to
 * the view.
 */
public class FileRecoveryPresenter extends BasePresenter<FileRecoveryView> implements PictureManager.OnResultListener {
    private CompositeDisposable mCompositeSubscription;
    /**
     * Running count of matches, only ever incremented in this class, so a second scan continues
     * counting from the previous total.
     */
    int num = 0;
    /**
     * Shared result list: the scan appends to it from the io thread, it is the object emitted to
     * the view, and remove(0) shows it as it stands. Nothing in this class clears it, so a later
     * scan adds to the earlier results.
     */
    private List<VideoFolder> videoFolders=new ArrayList<>();

    public FileRecoveryPresenter(FileRecoveryView view) {
        super(view);
    }

    public void setFileList(final int type) {
        // The scan passes this presenter as its listener, so searching and setNum run on the io
        // thread during the walk, while this success lambda runs on the main thread.
        addSubscribe(getFileListUsingObservable(type, this).subscribe(documents -> {
            baseView.setFileList(documents);
            LogUtils.i(documents.toString());
        }, Throwable::printStackTrace));
    }

    public void getVip(int id, String wxID, String wxName) {
        // Success leads to setVip and a reported error leads to setNoVip; the response object
        // itself is not read.
        addDisposable(apiServer.getVip(id, wxID, wxName), new BaseObserver(baseView) {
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

    //点击恢复文件
    public void getOnRecovery(List<VideoFolder> videoFolderList) {
        // The destination is fixed under the external storage root, and mkdirs also creates any
        // missing parent folders.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WuKongHF/recovery_file/";
        File desFile=new File(path);
        if (!desFile.isDirectory()) {
            desFile.mkdirs();
        }
        // Copies run one after another on the caller's thread. Each file keeps its own name, so
        // two selected files with the same name map to the same destination path.
        for (VideoFolder v : videoFolderList) {
            String docpath = v.path;
            String name = v.name;

            LogUtils.i(path);
            //获取原文件路径
            File originFile = new File(docpath);
            FileUtils.copyFile(originFile, new File(path, name));
        }
        LogUtils.i("恢复成功,请在" + path + "查找");
        // Once every entry has been passed to copyFile, the view receives the destination folder
        // path.
        baseView.setRecoverySuccess(path);

    }

    /**
     * Status 0 shows the partial results gathered so far, and any other status only calls
     * removeDisposable.
     */
    public void remove(int status) {
        removeDisposable();
        if (status == 0) {
            baseView.setFileList(videoFolders);
        }
    }

    /**
     * Scans external storage for documents of the given type.
     *
     * @param openType 1 word, 2 excel, 3 ppt, 4 pdf (as the home dialog sends it)
     * @return
     */
    private Observable<List<VideoFolder>> getFileListUsingObservable(final int openType, OnResultListener onResultListener) {
        // The walk starts at the external storage root, and onNext is sent only after the whole
        // recursion returns, so the view gets one list rather than per-file updates. If the
        // subscription was disposed, the helper returns early and the emitter drops these calls.
        return Observable.create(new ObservableOnSubscribe<List<VideoFolder>>() {
            @Override
            public void subscribe(ObservableEmitter<List<VideoFolder>> e) throws Exception {
                String RootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
                getAllDocumentsHelper(openType, e, new File(RootDir), onResultListener);
                e.onNext(videoFolders);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Depth-first walk that classifies each entry of fa, appends files matching openType to
     * videoFolders and recurses into subdirectories. openType 1 stores type 1, 2 stores type 3, 3
     * stores type 2 and 4 stores type 4, so the stored code differs from the requested one for
     * spreadsheets and presentations.
     */
    private void getAllDocumentsHelper(int openType, ObservableEmitter<List<VideoFolder>> e, File fa, OnResultListener resultListener) {
        String docx = null;
        String doc = null, ppt = null, pptx = null, xls = null, xlsx = null, pdf = null;
        // listFiles returns null for a path that is not a directory or when it cannot be read, and
        // such a folder is skipped.
        File[] fs = fa.listFiles();
        if (fs != null) {
            for (File f : fs) {
                // Checked before each entry, so once the subscription is disposed every level of
                // the recursion returns at its next step.
                if (e.isDisposed()) {
                    return;
                }
                // A null entry ends the scan of this folder only, and the caller's loop carries on
                // with its remaining entries.
                if (f == null) {
                    return;
                    }
                // The flags are reset for every entry so that an earlier match does not carry
                // over.
                doc = null;
                if ((new String(f.getName()).toLowerCase().endsWith(".doc"))) {
                    doc = ".doc";
                }
                docx = null;
                if ((new String(f.getName()).toLowerCase().endsWith(".docx"))) {
                    docx = ".docx";
                }

                xls = null;
                if ((new String(f.getName()).toLowerCase().endsWith(".xls"))) {
                    xls = ".xls";
                }
                xlsx = null;
                if ((new String(f.getName()).toLowerCase().endsWith(".xlsx"))) {
                    xlsx = ".xlsx";
                }
                ppt = null;
                if ((new String(f.getName()).toLowerCase().endsWith(".ppt"))) {
                    ppt = ".ppt";
                }
                pptx = null;
                if ((new String(f.getName()).toLowerCase().endsWith(".pptx"))) {
                    pptx = ".pptx";
                }
                pdf = null;
                if ((new String(f.getName()).toLowerCase().endsWith(".pdf"))) {
                    pdf = ".pdf";
                }
                // Only non-directories are matched: a folder named "old.pdf" is not added, but it
                // is still descended into below.
                if (!f.isDirectory()) {
                    // An openType outside 1 to 4 falls to default, so nothing is collected but the
                    // whole tree is still walked.
                    switch (openType) {
                        case 1:
                            if (doc != null || docx != null) {
                                VideoFolder document = new VideoFolder();
                                document.isCheck = false;
                                document.path = f.getAbsolutePath();
                                document.name = f.getName();
                                document.length = f.length();
                                document.datatime = f.lastModified();
                                document.type = 1;
                                videoFolders.add(document);
                                // num counts matches across the whole walk; for example, the third
                                // matching file found anywhere sets num to 3 and calls
                                // searching(3).
                                num++;
                                resultListener.searching(num);
                            }


                            break;
                        case 2:
                            if (xls != null || xlsx != null) {
                                VideoFolder document = new VideoFolder();
                                document.isCheck = false;
                                document.path = f.getAbsolutePath();
                                document.name = f.getName();
                                document.length = f.length();
                                document.datatime = f.lastModified();
                                document.type = 3;
                                videoFolders.add(document);
                                num++;
                                resultListener.searching(num);
                            }

                            break;
                        case 3:
                            if (ppt != null || pptx != null) {
                                VideoFolder document = new VideoFolder();
                                document.isCheck = false;
                                document.path = f.getAbsolutePath();
                                document.name = f.getName();
                                document.length = f.length();
                                document.datatime = f.lastModified();
                                document.type = 2;
                                videoFolders.add(document);
                                num++;
                                resultListener.searching(num);
                            }
                            break;
                        case 4:
                            if (pdf != null) {
                                VideoFolder document = new VideoFolder();
                                document.isCheck = false;
                                document.path = f.getAbsolutePath();
                                document.name = f.getName();
                                document.length = f.length();
                                document.datatime = f.lastModified();
                                document.type = 4;
                                videoFolders.add(document);
                                num++;
                                resultListener.searching(num);
                            }
                            break;
                        default:
                            break;
                    }
                }
                // The comparison is exact string equality on the absolute path, so only that one
                // folder, and with it everything beneath it, is left out.
                if (f.isDirectory() && f.getAbsolutePath().equals(PathUtil.ROOT_REC_PATH)) {
                    // skip the app's own recovery folder
                } else if (f.isDirectory()) {
                    // Recursion depth follows folder depth, and every level shares the same
                    // emitter, listener and videoFolders list.
                    getAllDocumentsHelper(openType, e, f, resultListener);
                }

            }

        }
    }

    @Override
    public void searching(int num) {
        // Forwards the count unchanged; during a scan this runs on the io thread because the
        // helper calls it directly.
        baseView.setNum(num);
    }

    @Override
    public void searchFinished() {
        baseView.setFinish();
    }
}
