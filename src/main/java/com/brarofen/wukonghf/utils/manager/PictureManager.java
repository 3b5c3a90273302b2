/*
 * Queries MediaStore's external files table for JPEG and PNG rows and files each kept image into
 * one of three lists by path: "/MicroMsg/" paths, the QQ-named folders, and everything else. Every
 * kept image is also added to allList. init must run before getInstance, which throws otherwise.
 * Each call to getPictureListBySort clears and refills all four shared lists, reports the running
 * total through OnResultListener.searching, and ends with searchFinished.
 * getPictureListUsingObservable runs the same scan on the io scheduler and delivers the result on
 * the main thread. The getters return the live lists, so a later scan changes what earlier callers
 * hold.
 */
package com.brarofen.wukonghf.utils.manager;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.brarofen.wukonghf.bean.ImageFolder;
import com.brarofen.wukonghf.utils.LogUtils;
import com.brarofen.wukonghf.utils.SortUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PictureManager {

    /**
     * searching receives the running number of kept images. VideoManager reuses this interface to
     * report its own count.
     */
    public interface OnResultListener {

        void searchFinished();

        void searching(int which);
    }

    private static PictureManager sInstance;

    private Context mContext;

    /**
     * Holds every kept image in cursor order. Each one is also in exactly one of the three lists
     * below.
     */
    private ArrayList<ImageFolder> allList;

    private ArrayList<ImageFolder> wxList;
    private ArrayList<ImageFolder> qqList;
    private ArrayList<ImageFolder> otherList;

    private PictureManager(Context context) {
        mContext = context;

        allList = new ArrayList<>();
        wxList = new ArrayList<>();
        qqList = new ArrayList<>();
        otherList = new ArrayList<>();
    }

    /**
     * The first context wins; later calls with an instance already present are ignored.
     */
    public static void init(Context context) {
        if (sInstance == null) {
            sInstance = new PictureManager(context);
        }
    }

    public static PictureManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("You must be init PictureManager first");
        }
        return sInstance;
    }

    /**
     * The selection matches MIME_TYPE against either of the two values through "?" placeholders,
     * and SortUtil builds the sort order. Returns allList itself, the same object on every call.
     */
    public ArrayList<ImageFolder> getPictureListBySort(SortUtil.SortMethod sortMethod, final OnResultListener
            resultListener) {
        Uri mImageUri = MediaStore.Files.getContentUri("external");
        Cursor cursor = null;

        String[] mMimeTypes = {"image/jpeg", "image/png"};

        String mSortOrder = SortUtil.buildSortOrder(sortMethod);
        HashSet<String> mDirPaths = new HashSet<>();
        allList.clear();
        wxList.clear();
        qqList.clear();
        otherList.clear();

        try {
            cursor = mContext.getContentResolver().query(mImageUri, null, MediaStore.Images.Media.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=?", mMimeTypes, mSortOrder);

            LogUtils.i(cursor.getCount());

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                    long size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
                    int width = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH));
                    int height = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT));
                    String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns
                            .DISPLAY_NAME));
                    // The path must also end in .png, .jpeg or .jpg, and case counts, so "IMG.JPG"
                    // is dropped even though its MIME type matched.
                    if (path.endsWith(".png") || path.endsWith(".jpeg") || path.endsWith(".jpg")) {
                        File file = new File(path);
                        long date_modified = file.lastModified();
                        // Uses the MediaStore size column, so a 9000-byte row is dropped before
                        // the folder checks. The size stored on the folder later comes from the
                        // file's own length instead.
                        if (size < 10240) {
                            continue;
                        }
                        // skip only marks a path under one of these folders, and any match skips the
                        // row.
                        Integer skip = null;
                        if (path.contains("/archive_dir/")) {
                            skip = -1;
                        } else if (path.contains("/qzact/")) {
                            skip = -1;
                        } else if (path.contains("/tassistant/")) {
                            skip = -1;
                        } else if (path.contains("/offline/")) {
                            skip = -1;
                        }

                        if (skip != null) {
                            continue;
                        }

                        // MediaStore rows can name files that no longer exist on disk; those rows
                        // are dropped here.
                        if (!file.exists()) {
                            continue;
                        }

                        // The first match wins: a path containing both "/MicroMsg/" and
                        // "QQ_Images" goes only into wxList.
                        if (path.contains("/MicroMsg/")) {
                            ImageFolder folder = new ImageFolder();
                            folder.setCheck(false);
                            folder.setPath(path);
                            folder.setDisplay_name(displayName);
                            folder.setDate_modified(date_modified);
                            folder.setSize(new File(path).length());
                            folder.setWidth(width);
                            folder.setHeight(height);

                            wxList.add(folder);
                            allList.add(folder);
                        } else if (path.contains("/MobileQQ/") || path.contains("QQ_Images") || path.contains
                                ("QQfile_recv") || path.contains("QQ_Favorite")) {
                            ImageFolder folder = new ImageFolder();
                            folder.setCheck(false);
                            folder.setPath(path);
                            folder.setDisplay_name(displayName);
                            folder.setDate_modified(date_modified);
                            folder.setSize(new File(path).length());
                            folder.setWidth(width);
                            folder.setHeight(height);

                            qqList.add(folder);
                            allList.add(folder);
                        } else {
                            ImageFolder folder = new ImageFolder();
                            folder.setCheck(false);
                            folder.setPath(path);
                            folder.setDisplay_name(displayName);
                            folder.setDate_modified(date_modified);
                            folder.setSize(new File(path).length());
                            folder.setWidth(width);
                            folder.setHeight(height);

                            otherList.add(folder);
                            allList.add(folder);
                        }

                        // Called once per kept image, so three kept images report 1, 2 and 3, on
                        // whichever thread runs the scan.
                        resultListener.searching(allList.size());
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Any exception ends the scan, and the lists keep whatever was added before it.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // searchFinished fires after closing, also when the scan stopped on an exception or
            // no cursor was obtained.
            resultListener.searchFinished();
        }
        return allList;
    }

    /**
     * The scan runs on each subscription, so every subscriber rescans and clears the shared lists.
     * searching callbacks run on the io thread, while the result arrives on the main thread.
     */
    public Observable<ArrayList<ImageFolder>> getPictureListUsingObservable(final SortUtil.SortMethod sortMethod,
                                                                            final OnResultListener resultListener) {
        return Observable.create(new ObservableOnSubscribe<ArrayList<ImageFolder>>() {

            @Override
            public void subscribe(ObservableEmitter<ArrayList<ImageFolder>> emitter) throws Exception {
                emitter.onNext(getPictureListBySort(sortMethod, resultListener));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the same list as getAllList.
     */
    public List<ImageFolder> getPictureList() {
        return allList;
    }

    public ArrayList<ImageFolder> getAllList() {
        return allList;
    }

    public ArrayList<ImageFolder> getWxList() {
        return wxList;
    }

    public ArrayList<ImageFolder> getQqList() {
        return qqList;
    }

    public ArrayList<ImageFolder> getOtherList() {
        return otherList;
    }
}
