/*
 * Supplies the backup screens with three things: per-ROM step-by-step guides for making a phone
 * backup that includes WeChat, the entry names of the backup folder on external storage, and a
 * background task that reads users from a chosen backup. Each public method builds its result and
 * hands it to the view through baseView, so the view must be attached before any of them is
 * called. The EMUI backup app's version is read once in the constructor and later decides which
 * Huawei guide gets built. The background task holds StartBackupActivity only weakly and shows a
 * loading dialog while it runs. It then opens ReadCompletedActivity or reports the error.
 */
package com.brarofen.wukonghf.activity.home.presenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;

import com.brarofen.wukonghf.App;
import com.brarofen.wukonghf.activity.home.ui.ReadCompletedActivity;
import com.brarofen.wukonghf.activity.home.ui.StartBackupActivity;
import com.brarofen.wukonghf.activity.home.view.BackupView;
import com.brarofen.wukonghf.base.BaseContent;
import com.brarofen.wukonghf.base.BusinessException;
import com.brarofen.wukonghf.base.mvp.BasePresenter;
import com.brarofen.wukonghf.bean.BackupBean;
import com.brarofen.wukonghf.promptdialog.LoadingDialog;
import com.brarofen.wukonghf.utils.ApkUtils;
import com.brarofen.wukonghf.utils.LogUtils;
import com.brarofen.wukonghf.utils.MicroMsgUtil;
import com.brarofen.wukonghf.utils.Rom;
import com.brarofen.wukonghf.utils.ToastUtils;
import com.brarofen.wukonghf.utils.Utils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class BackupPresenter extends BasePresenter<BackupView> {

    /**
     * Replaced by a new list on every getBackupList call, then handed to the view.
     */
    private List<BackupBean> backupBeans;
    /**
     * Stays null unless the ROM is EMUI; getBackupList tests it with TextUtils.isEmpty before use,
     * so a null or empty value selects the six-step Huawei guide.
     */
    private String versionCode;

    public BackupPresenter(BackupView mvpView) {
        super(mvpView);
        if (Rom.isEmui()) {
            versionCode = ApkUtils.getVerName(App.getContext(), BaseContent.HUAWEI_BACKUP_PACKAGENAME);
        }

    }

    /**
     * Each ROM check is a separate if, so a device matching several checks gets their guides
     * concatenated and one matching none passes an empty list to the view. Every entry pairs a
     * step image named from Utils.setNum(n) plus ".png", a caption, and a second image named by
     * step number.
     */
    public void getBackupList() {
        backupBeans = new ArrayList<>();
        if (Rom.isEmui()) {
            // A version name starting with "6" selects the four-step guide built from the
            // huawei_img_id_6 template; any other value, null included, falls to the six-step
            // guide, e.g. "5.1" gives steps 1 to 6 with images 1.jpg to 6.jpg.
            if (!TextUtils.isEmpty(versionCode) && versionCode.startsWith("6")) {
                backupBeans.add(new BackupBean(getFormatHuaWei2(Utils.setNum(1) + ".png"), "第1步 新建备份", getFormatHuaWei2("1.jpg")));
                backupBeans.add(new BackupBean(getFormatHuaWei2(Utils.setNum(2) + ".png"), "第2步 展开应用，勾选微信", getFormatHuaWei2("1.jpg")));
                backupBeans.add(new BackupBean(getFormatHuaWei2(Utils.setNum(3) + ".png"), "第3步 等待数据备份完成", getFormatHuaWei2("1.jpg")));
                backupBeans.add(new BackupBean(getFormatHuaWei2(Utils.setNum(4) + ".png"), "第4步 备份完成后返回本软件", getFormatHuaWei2("1.jpg")));
            } else {
                backupBeans.add(new BackupBean(getFormatHuaWei1(Utils.setNum(1) + ".png"), "第1步 点击 备份", getFormatHuaWei1("1.jpg")));
                backupBeans.add(new BackupBean(getFormatHuaWei1(Utils.setNum(2) + ".png"), "第2步 选择 内部存储", getFormatHuaWei1("2.jpg")));
                backupBeans.add(new BackupBean(getFormatHuaWei1(Utils.setNum(3) + ".png"), "第3步 展开 应用栏", getFormatHuaWei1("3.jpg")));
                backupBeans.add(new BackupBean(getFormatHuaWei1(Utils.setNum(4) + ".png"), "第4步 勾选微信", getFormatHuaWei1("4.jpg")));
                backupBeans.add(new BackupBean(getFormatHuaWei1(Utils.setNum(5) + ".png"), "第5步 跳过密码区", getFormatHuaWei1("5.jpg")));
                backupBeans.add(new BackupBean(getFormatHuaWei1(Utils.setNum(6) + ".png"), "第6步 备份完成返回本软件", getFormatHuaWei1("6.jpg")));
            }
        }
        if (Rom.isMiui()) {
            backupBeans.add(new BackupBean(getFormatXiaoMi(Utils.setNum(1) + ".png"), "第1步 新建备份（别点锁的图标）", getFormatXiaoMi("1.jpg")));
            backupBeans.add(new BackupBean(getFormatXiaoMi(Utils.setNum(2) + ".png"), "第2步 展开应用 找到微信", getFormatXiaoMi("2.jpg")));
            backupBeans.add(new BackupBean(getFormatXiaoMi(Utils.setNum(3) + ".png"), "第3步 找到微信并勾选", getFormatXiaoMi("3.jpg")));
            backupBeans.add(new BackupBean(getFormatXiaoMi(Utils.setNum(4) + ".png"), "第4步 备份完成返回本软件", getFormatXiaoMi("4.jpg")));
        }
        if (Rom.isOppo()) {
            backupBeans.add(new BackupBean(getFormatOppo(Utils.setNum(1) + ".png"), "第1步 找到备份程序(新建备份)", getFormatOppo("1.jpg")));
            backupBeans.add(new BackupBean(getFormatOppo(Utils.setNum(2) + ".png"), "第2步 展开应用 找到微信", getFormatOppo("2.jpg")));
            backupBeans.add(new BackupBean(getFormatOppo(Utils.setNum(3) + ".png"), "第3步 耐心等待备份完成", getFormatOppo("3.jpg")));
            backupBeans.add(new BackupBean(getFormatOppo(Utils.setNum(4) + ".png"), "第4步 备份完成返回本软件", getFormatOppo("4.jpg")));
        }
        if (Rom.isFlyme()) {
            backupBeans.add(new BackupBean(getFormatMeiZu(Utils.setNum(1) + ".png"), "第1步 找到备份程序(添加备份)", getFormatMeiZu("1.jpg")));
            backupBeans.add(new BackupBean(getFormatMeiZu(Utils.setNum(2) + ".png"), "第2步 展开应用 找到微信", getFormatMeiZu("2.jpg")));
            backupBeans.add(new BackupBean(getFormatMeiZu(Utils.setNum(3) + ".png"), "第3步 找到微信并勾选", getFormatMeiZu("3.jpg")));
            backupBeans.add(new BackupBean(getFormatMeiZu(Utils.setNum(4) + ".png"), "第4步 耐心等待备份完成", getFormatMeiZu("4.jpg")));
            backupBeans.add(new BackupBean(getFormatMeiZu(Utils.setNum(5) + ".png"), "第5步 备份完成返回本软件", getFormatMeiZu("5.jpg")));
        }

        baseView.setBackupList(backupBeans);
    }

    /**
     * Lists the backup folder under external storage and sends the sorted entry names to the view,
     * or null when the folder cannot be listed.
     */
    public void getBackupList2() {

        List<String> lists = new ArrayList<>();
        String backupFolder = MicroMsgUtil.getBackupFolder();
        String storage = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The path is joined by plain string concatenation, so any separator between the two parts
        // must come from the value getBackupFolder returns.
        File folder = new File(storage + backupFolder);
        File[] files = folder.listFiles();
        // listFiles returns null when the path is not a readable directory; the view then gets
        // null, while an existing empty folder yields an empty list.
        if (files != null) {
            // Directories sort ahead of files; within the same kind, names sort in descending
            // order, e.g. for files "a" and "b", compare(b, a) = "a".compareTo("b") < 0, so "b"
            // comes first.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File file, File t1) {
                    if (file.isDirectory() && t1.isFile()) {
                        return -1;
                    } else if (file.isFile() && t1.isDirectory()) {
                        return 1;
                    } else {
                        return t1.getName().compareTo(file.getName());
                    }
                }

                @Override
                public boolean equals(Object o) {
                    return true;
                }
            });

            for (int i = 0; i < files.length; i++) {
                lists.add(files[i].getName());
            }

            baseView.setBackupList2(lists);
        } else {
            baseView.setBackupList2(null);
        }
    }

    /**
     * Starts a new listUserTask on each call; backfile reaches doInBackground as strings[0].
     * AsyncTask.execute must be called from the main thread.
     */
    public void getUserList(StartBackupActivity activity, String backfile) {
        new listUserTask(activity).execute(backfile);
    }

    /**
     * Each getFormat helper passes a file name to String.format with one ROM's image path template
     * from BaseContent.
     */
    @NonNull
    private String getFormatOppo(String path) {
        return String.format(BaseContent.oppo_img_id, path);
    }

    @NonNull
    private String getFormatXiaoMi(String path) {
        return String.format(BaseContent.xiaomi_img_id, path);
    }

    @NonNull
    private String getFormatHuaWei1(String path) {
        return String.format(BaseContent.huawei_img_id, path);
    }

    @NonNull
    private String getFormatHuaWei2(String path) {
        return String.format(BaseContent.huawei_img_id_6, path);
    }

    @NonNull
    private String getFormatMeiZu(String path) {
        return String.format(BaseContent.meizu_img_id, path);
    }

    /**
     * Static nested class holding the activity only weakly, so a running task does not keep a
     * closed StartBackupActivity alive. The String result is null on success or an error message
     * on failure.
     */
    private static class listUserTask extends AsyncTask<String, Void, String> {
        private WeakReference<StartBackupActivity> weakReference;
        private LoadingDialog loadingDialog;

        public listUserTask(StartBackupActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        protected String doInBackground(String... strings) {

            Log.e("BACKLIST", "doInBackground");
            // The activity may already be collected; returning null here sends onPostExecute down
            // its own reference check, where it then does nothing.
            StartBackupActivity activity = weakReference.get();
            if (activity == null) {
                return null;
            }
            try {
                // getUsers runs on this background thread; a BusinessException is turned into its
                // message so onPostExecute can show it on the main thread. Other exceptions are
                // not caught here.
                activity.getUsers(activity, strings[0]);
                return null;
            } catch (BusinessException e) {
                return e.getMessage();
            }
        }

        @Override
        protected void onCancelled() {
            StartBackupActivity activity = weakReference.get();
            // A collected or destroyed activity cannot host the dialog, so nothing is dismissed.
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            LoadingDialog.with(activity).dismiss();
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String s) {
            // A screen that is gone by now gets neither the dialog nor the navigation.
            StartBackupActivity activity = weakReference.get();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            LoadingDialog.with(activity).dismiss();
            // On success opens ReadCompletedActivity, also closing this screen on OPPO; on failure
            // shows why and closes this screen.
            if (s == null) {
                LogUtils.i("onPostExecute");
                activity.startActivity(new Intent(activity, ReadCompletedActivity.class));
                if (Rom.isOppo()) activity.finish();

            } else {
                ToastUtils.showShort(s);
                activity.finish();
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground; the dialog shown here stays up until
            // onPostExecute or onCancelled dismisses it.
            StartBackupActivity activity = weakReference.get();

            LoadingDialog.with(activity)
                    .setOrientation(LinearLayout.HORIZONTAL)
                    .setBackgroundColor(Color.parseColor("#aa000000"))
                    .setMessageColor(Color.WHITE)
                    .setCanceled(false)
                    .setMessage("解压中，请耐心等待")
                    .show();
            LogUtils.i("解压中，请耐心等待");
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }
}
