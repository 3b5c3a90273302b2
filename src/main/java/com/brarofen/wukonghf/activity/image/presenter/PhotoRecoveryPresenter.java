/*
 * Scans external storage for JPEG images on the io scheduler, sorts each find into per-source
 * lists and copies chosen images into a recovery folder. getPictureList subscribes to an
 * Observable whose body walks the tree with getAllImagesHelper, which hands any image2 folder
 * under a /MicroMsg/ path to addWxImages; that method gathers the folder's files through
 * getAllFilesHelper. Both paths share repeatImages and add each kept image to allList plus at most
 * one of wxList, qqList and otherList, reporting the running total through searching. When the
 * walk returns, allList itself is emitted on the main thread. remove can end the walk early and
 * show the partial list.
 */
package com.brarofen.wukonghf.activity.image.presenter;

import android.content.Context;
import android.os.Environment;

import com.brarofen.wukonghf.activity.image.view.PhotoRecoveryView;
import com.brarofen.wukonghf.api.OnResultListener;
import com.brarofen.wukonghf.base.mvp.BaseObserver;
import com.brarofen.wukonghf.base.mvp.BasePresenter;
import com.brarofen.wukonghf.bean.ImageFolder;
import com.brarofen.wukonghf.utils.FileUtil;
import com.brarofen.wukonghf.utils.FileUtils;
import com.brarofen.wukonghf.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoRecoveryPresenter extends BasePresenter<PhotoRecoveryView> implements OnResultListener {

    private CompositeDisposable mCompositeSubscription;

    /**
     * Every kept image in discovery order. It is the very object emitted to the view and passed
     * again by remove(0), so the view and this presenter share one list.
     */
    private ArrayList<ImageFolder> allList = new ArrayList<>();
    /**
     * Images found under a /MicroMsg/ path by the general walk, plus every image added by
     * addWxImages; nothing here clears it, so a second scan appends to the first.
     */
    private ArrayList<ImageFolder> wxList = new ArrayList<>();
    /**
     * Images whose path holds one of the four folder segments tested in the second branch of
     * getAllImagesHelper, and no /MicroMsg/ segment.
     */
    private ArrayList<ImageFolder> qqList = new ArrayList<>();
    /**
     * Images matching none of the earlier branches, so neither the /MicroMsg/, second-branch,
     * cache nor DCIM segments.
     */
    private ArrayList<ImageFolder> otherList = new ArrayList<>();

    // Images already found, keyed by file size, to skip duplicates
    private Map<Long, File> repeatImages = new HashMap<>();

    public PhotoRecoveryPresenter(PhotoRecoveryView baseView) {
        super(baseView);
    }

    /**
     * The view gets no list until the whole walk has finished, because onNext is called once at
     * the end; progress reaches it only through searching. Errors are printed and the view is not
     * told. addSubscribe keeps the Disposable so that remove can end the walk.
     */
    public void getPictureList() {
        addSubscribe(getPictureListUsingObservable(this).subscribe(list -> {
                    baseView.setPictureList(list);
                }, throwable -> {
                    throwable.printStackTrace();
                })
        );
    }

    /**
     * BaseObserver routes the request result: success calls setVip and any error calls setNoVip,
     * with the payload and message unused here.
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
     * Copies each selected image into WuKongHF/recovery_image under external storage, on the
     * calling thread, then reports the folder path. mkdirs also makes the WuKongHF parent when it
     * is missing. Two images with the same display name go to the same target path.
     */
    public void getOnRecovery(final List<ImageFolder> imageFolders) {
        // The path ends in a slash, so the logged and reported value is the folder itself, e.g.
        // <storage root>/WuKongHF/recovery_image/.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WuKongHF/recovery_image/";
        File desFile = new File(path);
        if(!desFile.exists()){
            desFile.mkdirs();
        }
        // Each copy is named by display name alone, so no source folder structure is kept in the
        // target.
        for (ImageFolder image : imageFolders){
            String imPath = image.getPath();
            String name = image.getDisplay_name();
            FileUtils.copyFile(new File(imPath), new File(path,name));
        }
        LogUtils.i(path);
        baseView.setRecoverySuccess(path);
    }

    private Observable<String> getRecoveryList(final Context context,final List<ImageFolder> imageFolders){
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                e.onNext("");
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The scan loops poll emitter.isDisposed() before each entry and return once it is true, so
     * ending the subscription stops the walk. With flag 0 the view is handed allList as it stands,
     * which shows a stopped scan's partial results. Any other flag only calls removeDisposable.
     */
    public void remove(int flag) {
        removeDisposable();
        if(flag==0) {
            baseView.setPictureList(allList);
        }
    }

    /**
     * These getters return the presenter's own lists rather than copies, so callers see later scan
     * appends.
     */
    public ArrayList<ImageFolder> getWxList() {
        return wxList;
    }

    public ArrayList<ImageFolder> getQqList() {
        return qqList;
    }

    public ArrayList<ImageFolder> getAllList() {
        return allList;
    }

    public ArrayList<ImageFolder> getOtherList() {
        return otherList;
    }

    /**
     * The scan calls this with allList.size() each time it adds an image, on the io thread doing
     * the walk, and the count goes straight to setNum.
     */
    @Override
    public void searching(int count) {
        baseView.setNum(count);
    }

    @Override
    public void searchFinished() {
        baseView.setFinish();
    }

    /**
     * An IOException thrown by the walk goes to getPictureList's error handler through the
     * emitter. After disposal the walk unwinds early, and RxJava drops the final onNext and
     * onComplete.
     */
    private Observable<ArrayList<ImageFolder>> getPictureListUsingObservable(final OnResultListener listener) {
        return Observable.create(new ObservableOnSubscribe<ArrayList<ImageFolder>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<ImageFolder>> e) throws Exception {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                File directory = new File(path);
                getAllImagesHelper(e, directory, listener);
                e.onNext(allList);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Depth-first walk. A file is kept only if it is at least 10 KiB, has a jpg or jpeg extension
     * in any case, lies in no folder named recovery, and has a byte size not yet in repeatImages.
     */
    private void getAllImagesHelper(ObservableEmitter<ArrayList<ImageFolder>> emitter, File parentDirectory, OnResultListener listener) throws IOException {
        Integer flag;
        // listFiles gives null for a non-directory or an unreadable folder, and then this level
        // adds nothing.
        File[] fileNames = parentDirectory.listFiles();
        if (fileNames != null) {
            for (File fileName : fileNames) {
                // Returning here ends only this level, but every level makes the same check, so
                // the whole recursion unwinds at the next entry.
                if (emitter.isDisposed()) {
                    return;
                }
                // Tested before the directory check, so such a folder goes to addWxImages and is
                // never walked as a plain directory.
                if(fileName.getName().equals("image2")&&fileName.getAbsolutePath().contains("/MicroMsg/")) {
                    addWxImages(emitter, fileName, listener);
                } else if (!fileName.isDirectory()) {
                    // An Integer with null means "go on". Files under 10 * 1024 = 10240 bytes get
                    // 1 and are skipped, e.g. a 9000-byte photo.jpg never reaches the extension
                    // test.
                    flag = fileName.length() < 10 * 1024 ? 1 : null;
                    if (flag == null) {
                        String extension = "";
                        if (fileName.getName().contains(".")) {
                            // The text after the last dot, lowercased: IMG_01.final.JPG gives jpg.
                            // A name without a dot keeps the empty extension and cannot match
                            // below.
                            extension = fileName.getName().substring(fileName.getName().lastIndexOf(".") + 1).toLowerCase();
                        }
                        flag = (fileName.getAbsolutePath().contains("/com.") && !fileName.getAbsolutePath().contains("com.android") && !fileName.getAbsolutePath().contains("gallery")) ||
                                fileName.getAbsolutePath().contains("/NumberRecognition/") ||
                                fileName.getAbsolutePath().contains("/FileManager/") ||
                                fileName.getAbsolutePath().contains("/anzhi/") ||
                                fileName.getAbsolutePath().contains("io.dushu.fandengreader") ||
                                fileName.getAbsolutePath().contains("/.luojilab_player/") ||
                                fileName.getAbsolutePath().contains("/icbcim/") ||
                                fileName.getAbsolutePath().contains("/WifiMasterKey/") ||
                                fileName.getAbsolutePath().contains("/.BBKAppStore/") ||
                                fileName.getAbsolutePath().contains("/BaiduMap/") ||
                                fileName.getAbsolutePath().contains("/CamScanner") ||
                                fileName.getAbsolutePath().contains("/ThemeStore/") ||
                                fileName.getAbsolutePath().contains("/mapcache/") ||
                                fileName.getAbsolutePath().contains("/nk_download/") ||
                                fileName.getAbsolutePath().contains("/mucang/") ||
                                fileName.getAbsolutePath().contains("/sogou/") ||
                                fileName.getAbsolutePath().contains("/BaiduNetdisk/") ||
                                fileName.getAbsolutePath().contains("/KuwoMusic/") ||
                                fileName.getAbsolutePath().contains("/tad/.spi/") ||
                                fileName.getAbsolutePath().contains("/baidu/") ||
                                fileName.getAbsolutePath().contains("/cn.wps") ||
                                fileName.getAbsolutePath().contains("/weibo/") ||
                                fileName.getAbsolutePath().contains("/cloudmusic/") ||
                                fileName.getAbsolutePath().contains("/kugou/") ||
                                fileName.getAbsolutePath().contains("/alipay/") ||
                                fileName.getAbsolutePath().contains("/hsad/") ||
                                fileName.getAbsolutePath().contains("/tencent/") ||
                                fileName.getAbsolutePath().contains("qqmusic") ||
                                fileName.getAbsolutePath().contains("/wallpaper/") ||
                                fileName.getName().contains(".exe") ||
                                fileName.getName().contains(".apk") ||
                                fileName.getName().contains(".mp3") ||
                                fileName.getName().contains(".mp4") ||
                                fileName.getName().contains("js") ||
                                fileName.getName().contains(".bak") ||
                                fileName.getName().contains(".txt") ||
                                fileName.getName().contains(".db") ||

                                extension.equals("png")||
                                extension.equals("gif")||
                                extension.equals("torrent")||
                                extension.equals("tar")||
                                extension.equals("cfg")||
                                extension.equals("qmgp")||
                                extension.equals("fsb")||
                                extension.equals("ndk")||
                                extension.equals("npk")||
                                extension.equals("decompressed")||
                                extension.equals("ttf")||
                                extension.equals("model")||
                                extension.equals("fev")||
                                extension.equals("exe")||
                                extension.equals("apk")||
                                extension.equals("zip")||
                                extension.equals("rar")||
                                extension.equals("jar")||
                                extension.equals("bak")||
                                extension.equals("so")||
                                extension.equals("ebk3")||
                                extension.equals("css")||
                                extension.equals("rec")||
                                extension.equals("xml")||
                                extension.contains("log")||
                                extension.equals("txt")||
                                extension.equals("html")||
                                extension.equals("pdf")||
                                extension.equals("db")||
                                extension.equals("js")||
                                extension.equals("json")||
                                extension.equals("db-journal")||
                                extension.equals("avi")||
                                extension.equals("rm")||
                                extension.equals("vdex")||
                                extension.equals("mkv")||
                                extension.equals("mp3")||
                                extension.equals("mp4")||
                                extension.equals("amr")||
                                extension.equals("flac")||
                                extension.equals("ave")||
                                extension.equals("mov")||
                                extension.equals("3gp")||
                                extension.contains("ans")||
                                extension.contains("irf")||
                                extension.contains("odex")||
                                extension.contains("doc")||
                                extension.contains("xls")||
                                extension.contains("ppt") ? 1 : null;
                        // jpg and jpeg, in any letter case, are the only extensions that lead to
                        // an image being added.
                        if ((extension.equals("jpg") || extension.equals("jpeg"))) {
                            long length = fileName.length();
                            // Byte size is the only key. If a.jpg and b.jpg are both 204800 bytes,
                            // whichever listFiles yields first is kept and the other is dropped,
                            // even with different content. The map is shared with addWxImages and
                            // persists across scans.
                            if(!repeatImages.containsKey(length)) {
                                repeatImages.put(length, fileName);
                                // The branch order sets the category. /MicroMsg/ beats the next
                                // four segments, those beat the cache and DCIM segments, and the
                                // rest go to otherList. Each branch also adds to allList and
                                // reports its new size.
                                if (fileName.getAbsolutePath().contains("/MicroMsg/")) {
                                    ImageFolder image = new ImageFolder();
                                    image.setCheck(false);
                                    image.setPath(fileName.getAbsolutePath());
                                    image.setDisplay_name(fileName.getName());
                                    image.setDate_modified(fileName.lastModified());
                                    image.setSize(fileName.length());
                                    wxList.add(image);
                                    allList.add(image);
                                    listener.searching(allList.size());
                                } else {
                                    flag = fileName.getAbsolutePath().contains("/MobileQQ/")||
                                            fileName.getAbsolutePath().contains("/QQ_Favorite/") ||
                                            fileName.getAbsolutePath().contains("/QQ_Images/") ||
                                            fileName.getAbsolutePath().contains("/QQfile_recv/") ? 1 : null;
                                    if (flag != null) {
                                        ImageFolder image = new ImageFolder();
                                        image.setCheck(false);
                                        image.setPath(fileName.getAbsolutePath());
                                        image.setDisplay_name(fileName.getName());
                                        image.setDate_modified(fileName.lastModified());
                                        image.setSize(fileName.length());
                                        qqList.add(image);
                                        allList.add(image);
                                        listener.searching(allList.size());
                                    } else {
                                        // Cache and DCIM images go into allList only, so they
                                        // appear in no per-source list.
                                        flag =  fileName.getAbsolutePath().contains("/imgcache/") ||
                                                fileName.getAbsolutePath().contains("/.Cache/")||
                                                fileName.getAbsolutePath().contains("/cache/")||
                                                fileName.getAbsolutePath().contains("/DCIM/")?1:null;
                                        if (flag != null) {
                                            ImageFolder image = new ImageFolder();
                                            image.setCheck(false);
                                            image.setPath(fileName.getAbsolutePath());
                                            image.setDisplay_name(fileName.getName());
                                            image.setDate_modified(fileName.lastModified());
                                            image.setSize(fileName.length());
                                            allList.add(image);
                                            listener.searching(allList.size());
                                        } else {
                                            ImageFolder image = new ImageFolder();
                                            image.setCheck(false);
                                            image.setPath(fileName.getAbsolutePath());
                                            image.setDisplay_name(fileName.getName());
                                            image.setDate_modified(fileName.lastModified());
                                            image.setSize(fileName.length());
                                            otherList.add(image);
                                            allList.add(image);
                                            listener.searching(allList.size());
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Directories named exactly recovery are skipped at any depth. All others,
                    // hidden ones included, are walked recursively.
                    if(!fileName.getName().equals("recovery"))
                        getAllImagesHelper(emitter, fileName, listener);
                }
            }
        }
    }

    /**
     * The whole image2 subtree is gathered into a flat list first, then filtered, so entries are
     * handled in the pre-order that getAllFilesHelper produced.
     */
    private void addWxImages(ObservableEmitter<ArrayList<ImageFolder>> emitter, File file, OnResultListener listener) throws IOException {
        List<File> fileList = new ArrayList<>();
        getAllFilesHelper(emitter, file, fileList);
        for(File file_name : fileList){
            if (emitter.isDisposed()) {
                return;
            }
            Integer flag = null;
            String fileName = file_name.getName();
            // flag stays null, meaning process, only when the name has at least 12 characters,
            // does not end in hd or .jpg, and the entry is at least 10240 bytes. th_abc123def456
            // at 20000 bytes passes, while th_abc123def456hd is skipped, so the hd and .jpg files
            // are reached only through the base file that names them.
            flag = (fileName.length() >= 12 && !fileName.endsWith("hd") && !fileName.endsWith(".jpg") && file_name.length() >= 10 * 1024)?null:1;
            if (flag == null) {
                // Prefer the full image or the "hd" variant over the thumbnail when present
                String filePath = file_name.getAbsolutePath();
                String hdFileName = filePath+"hd";
                // Take .../image2/ab/cd/th_abc123def456. The text after the last underscore
                // anywhere in the path gives simpleName abc123def456, dirPath is
                // .../image2/ab/cd/, imageName is .../image2/ab/cd/abc123def456.jpg, and
                // hdFileName is .../image2/ab/cd/th_abc123def456hd.
                String simpleName = filePath.substring(filePath.lastIndexOf("_")+1);
                String dirPath = filePath.substring(0,filePath.lastIndexOf("/")+1);
                String imageName = dirPath+simpleName+".jpg";

                String imagePath;
                // The .jpg candidate is checked before the hd one. If FileUtil.fileIsExists
                // reports neither, the base file itself is recorded.
                if (FileUtil.fileIsExists(imageName)){
                    imagePath = imageName;
                } else if(FileUtil.fileIsExists(hdFileName)){
                    imagePath = hdFileName;
                } else {
                    imagePath = filePath;
                }
                File imageFile = new File(imagePath);
                long length = imageFile.length();
                // Dedup uses the size of the chosen file, against the same map the general walk
                // fills, so an image already found there with equal size is not added again. Every
                // image added here goes to wxList.
                if(!repeatImages.containsKey(length)){
                    repeatImages.put(length, imageFile);
                    ImageFolder image = new ImageFolder();
                    image.setCheck(false);
                    image.setPath(imageFile.getAbsolutePath());
                    image.setDisplay_name(imageFile.getName());
                    image.setDate_modified(imageFile.lastModified());
                    image.setSize(imageFile.length());
                    wxList.add(image);
                    allList.add(image);
                    listener.searching(allList.size());
                }

            }
        }
    }

    /**
     * Pre-order depth-first: each entry, directories included, is appended before its children.
     * The walk returns at the first disposed check at any level.
     */
    private void getAllFilesHelper(ObservableEmitter<ArrayList<ImageFolder>> emitter, File parentDirectory, List<File> fileList) throws IOException {
        File[] fileNames = parentDirectory.listFiles();
        if (fileNames != null) {
            for (File fileName : fileNames) {
                if (emitter.isDisposed()) {
                    return;
                }
                if (fileName != null) {
                    fileList.add(fileName);
                }
                if (fileName.isDirectory()) {
                    getAllFilesHelper(emitter, fileName, fileList);
                }
            }
        }
    }
}
