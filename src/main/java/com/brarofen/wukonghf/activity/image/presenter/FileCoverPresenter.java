/*
 * Lists the office and PDF documents directly inside one folder and hands them to the view.
 * getFileList subscribes to an Observable that runs the scan on the RxJava io scheduler and
 * delivers the result on the Android main thread, where it goes to setFileFolder; an error is only
 * printed. The scan is one level deep and never enters subfolders. Each matching file becomes a
 * VideoFolder with its path, name, size, modification time and a numeric type code.
 */
package com.brarofen.wukonghf.activity.image.presenter;

import com.brarofen.wukonghf.activity.image.view.FileCoverView;
import com.brarofen.wukonghf.base.mvp.BasePresenter;
import com.brarofen.wukonghf.bean.VideoFolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own, so each getFileList call starts an independent scan whose
 * subscription is registered through addSubscribe from BasePresenter.
 */
public class FileCoverPresenter extends BasePresenter<FileCoverView> {
    public FileCoverPresenter(FileCoverView view) {
        super(view);
    }

    public void getFileList(String extSdCardPath) {
        // The view callback runs on the main thread because of observeOn in
        // getFileListUsingObservable.
        addSubscribe(getFileListUsingObservable(extSdCardPath).subscribe(documents -> baseView.setFileFolder(documents), Throwable::printStackTrace));
    }

    private Observable<List<VideoFolder>> getFileListUsingObservable(String extSdCardPath) {
        // Emits exactly one list and then completes; an exception thrown by the scan reaches the
        // error handler in getFileList, which prints its stack trace.
        return Observable.create(new ObservableOnSubscribe<List<VideoFolder>>() {
            @Override
            public void subscribe(ObservableEmitter<List<VideoFolder>> e) throws Exception {
                e.onNext(getAllDocumentsHelper(extSdCardPath));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Type codes: doc/docx give 1, ppt/pptx give 2, xls/xlsx give 3 and pdf gives 4, and other
     * names are skipped. Matching uses the lowercased name, so "Report.PDF" becomes "report.pdf"
     * and yields type 4.
     */
    private List<VideoFolder> getAllDocumentsHelper(String extSdCardPath) {
        String docx = null;
        String doc = null, ppt = null, pptx = null, xls = null, xlsx = null, pdf = null;
        List<VideoFolder> list = new ArrayList<>();
        File fa = new File(extSdCardPath);
        // A path that is missing or is a regular file fails isDirectory, and an empty list is
        // returned.
        if (fa.isDirectory()) {
            File[] fs = fa.listFiles();
            // listFiles can return null, for example for an unreadable folder; the loop condition
            // then ends the scan with an empty list.
            for (int j = 0; fs != null && j < fs.length; j++) {
                File f;
                f = fs[j];
                if (f != null) {
                    // Each flag is reset before its test so that a match from the previous entry
                    // does not carry over to this one.
                    doc = null;
                    // .doc and .docx need separate tests because "x.docx" does not end with
                    // ".doc".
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


                    // No name ends in two of these suffixes, so at most one flag is set and each
                    // file adds at most one entry.
                    if (doc != null || docx != null) {
                        VideoFolder document = new VideoFolder();
                        document.isCheck = false;
                        document.path = f.getAbsolutePath();
                        document.name = f.getName();
                        document.length = f.length();
                        document.datatime = f.lastModified();
                        document.type = 1;
                        list.add(document);
                    } else if (xls != null || xlsx != null) {
                        VideoFolder document = new VideoFolder();
                        document.isCheck = false;
                        document.path = f.getAbsolutePath();
                        document.name = f.getName();
                        document.length = f.length();
                        document.datatime = f.lastModified();
                        document.type = 3;
                        list.add(document);

                    } else if (ppt != null || pptx != null) {
                        VideoFolder document = new VideoFolder();
                        document.isCheck = false;
                        document.path = f.getAbsolutePath();
                        document.name = f.getName();
                        document.length = f.length();
                        document.datatime = f.lastModified();
                        document.type = 2;
                        list.add(document);
                    } else if (pdf != null) {
                        VideoFolder document = new VideoFolder();
                        document.isCheck = false;
                        document.path = f.getAbsolutePath();
                        document.name = f.getName();
                        document.length = f.length();
                        document.datatime = f.lastModified();
                        document.type = 4;
                        list.add(document);
                    }
                }
            }
        }

        return list;
    }
}
