package com.brarofen.wukonghf.activity.msg.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.activity.msg.fragment.AlbumFragment;
import com.brarofen.wukonghf.activity.msg.fragment.ContactFragment;
import com.brarofen.wukonghf.activity.msg.fragment.FileFragment;
import com.brarofen.wukonghf.activity.msg.fragment.MsgFragment;
import com.brarofen.wukonghf.activity.web.BaseWebActivity;
import com.brarofen.wukonghf.base.BaseContent;
import com.brarofen.wukonghf.bean.User;
import com.brarofen.wukonghf.dialog.CommonDialog;
import com.brarofen.wukonghf.utils.MD5Util;
import com.brarofen.wukonghf.utils.manager.ActivityManager;
import com.brarofen.wukonghf.utils.manager.MsgManager;
import com.iyongzhuo.amr.MMUserInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Hosts four tabs (messages, contacts, album, files) in one container. Each fragment is created on
 * its first visit, then only hidden or shown, so its state survives tab switches.
 */
public class MsgActivity extends AppCompatActivity
        implements BottomNavigationBar.OnTabSelectedListener {

    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.navigation_bar)
    BottomNavigationBar navigationBar;
    @BindView(R.id.iv_head_back)
    ImageView ivHeadBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.iv_head_Customer_service)
    ImageView ivHeadCustomerService;
    @BindView(R.id.ll_head_Customer_service)
    LinearLayout llHeadCustomerService;
    private MsgFragment msgFragment;
    private ContactFragment contactFragment;
    private AlbumFragment albumFragment;
    private FileFragment fileFragment;
    private User user;
    private String value;
    private MMUserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        ButterKnife.bind(this);

        // This registration is paired with finishActivity in onDestroy.
        ActivityManager.getInstance().addActivity(this);


        Intent intent = getIntent();
        // Neither extra is checked. If "value" is absent it is null, and "mm" + value becomes
        // "mmnull" before hashing.
        user = intent.getParcelableExtra("user");
        value = intent.getStringExtra("value");

        ivHeadBack.setVisibility(View.VISIBLE);

        // The order of the items fixes the tab positions 0 to 3 that onTabSelected and
        // onTabReselected switch on. Reordering the items means reordering both switches.
        navigationBar.addItem(new BottomNavigationItem(R.drawable.ic_wx_recording, R.string.navigation_wx_msg)
                .setActiveColorResource(R.color.colorPrimary)
                .setInActiveColorResource(R.color.bar_unselected))
                .addItem(new BottomNavigationItem(R.drawable.ic_contact_selected, R.string.navigation_contact)
                        .setActiveColorResource(R.color.colorPrimary)
                        .setInActiveColorResource(R.color.bar_unselected))
                .addItem(new BottomNavigationItem(R.drawable.ic_album_selected, R.string.navigation_album)
                        .setActiveColorResource(R.color.colorPrimary)
                        .setInActiveColorResource(R.color.bar_unselected))
                .addItem(new BottomNavigationItem(R.drawable.ic_file_selected, R.string.navigation_file)
                        .setActiveColorResource(R.color.colorPrimary)
                        .setInActiveColorResource(R.color.bar_unselected))
                .setFirstSelectedPosition(0)
                .initialise();

        // The listener is attached only after initialise, so the initial selection fires no
        // callback. initData shows tab 0 itself.
        initData();

        navigationBar.setTabSelectedListener(this);

        // Account-specific WeChat data directory, named by MD5("mm" + value)
        String strPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent/MicroMsg/"
                + MD5Util.MD5("mm" + value).toLowerCase();

        BaseContent.image2 = "";
        // The directory path is kept in the static BaseContent.image2 and sent as the "image"
        // parameter of the "image2" analytics event.
        BaseContent.image2 = strPath;

        HashMap<String, String> values = new HashMap<>();
        values.put("image", BaseContent.image2);
        MobclickAgent.onEvent(this, "image2", values);
    }

    private void initData() {
        // On first use every fragment is still null, so hideAllFragment hides nothing here.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        showWxMsgFragment(transaction);
        tvHeadTitle.setText("微信");
    }

    private void showWxMsgFragment(FragmentTransaction transaction) {
        // The fragment is added to the container only once. Later calls only show it again.
        if (msgFragment == null) {
            msgFragment = MsgFragment.newInstance(0L, user);
            transaction.add(R.id.fl_content, msgFragment);
        }
        tvHeadTitle.setText("微信");
        commitShowFragment(transaction, msgFragment);
    }

    /**
     * Allows the commit after onSaveInstanceState without an IllegalStateException. The
     * transaction may be lost if the state is later restored.
     */
    private void commitShowFragment(FragmentTransaction transaction, Fragment showFragment) {
        transaction.show(showFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Every switch hides all fragments first, so exactly one stays visible after the show call.
     * Fragments not yet created are skipped.
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        hideFragment(transaction, msgFragment);
        hideFragment(transaction, contactFragment);
        hideFragment(transaction, albumFragment);
        hideFragment(transaction, fileFragment);
    }

    private void hideFragment(FragmentTransaction transaction, Fragment fragment) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    public void showContactFragment(FragmentTransaction transaction) {
        if (contactFragment == null) {
            contactFragment = ContactFragment.newInstance("", "");
            transaction.add(R.id.fl_content, contactFragment);
        }
        tvHeadTitle.setText("通讯录");
        commitShowFragment(transaction, contactFragment);
    }

    public void showAlbumFragment(FragmentTransaction transaction) {
        if (albumFragment == null) {
            // Passes the same lowercase MD5("mm" + value) that names the directory in onCreate, so
            // both point at one account folder.
            albumFragment = AlbumFragment.newInstance(MD5Util.MD5("mm" + value).toLowerCase(), "");
            transaction.add(R.id.fl_content, albumFragment);
        }
        tvHeadTitle.setText("照片");
        commitShowFragment(transaction, albumFragment);
    }

    public void showFileFragment(FragmentTransaction transaction) {
        if (fileFragment == null) {
            fileFragment = FileFragment.newInstance("", "");
            transaction.add(R.id.fl_content, fileFragment);
        }
        tvHeadTitle.setText("文件");
        commitShowFragment(transaction, fileFragment);
    }

    @Override
    public void onTabSelected(int position) {
        // Each selection uses a fresh transaction. The show method that runs also commits it.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        switch (position) {
            case 0:
                showWxMsgFragment(transaction);
                break;
            case 1:
                showContactFragment(transaction);
                break;
            case 2:
                showAlbumFragment(transaction);
                break;
            case 3:
                showFileFragment(transaction);
                break;
            // Any position outside 0 to 3 falls back to the message tab.
            default:
                showWxMsgFragment(transaction);
                break;
        }
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {
        // Repeats the selection logic, so reselecting a tab re-shows its fragment and resets the
        // title.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        switch (position) {
            case 0:
                showWxMsgFragment(transaction);
                break;
            case 1:
                showContactFragment(transaction);
                break;
            case 2:
                showAlbumFragment(transaction);
                break;
            case 3:
                showFileFragment(transaction);
                break;
            default:
                showWxMsgFragment(transaction);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so the screen closes only through the dialog's confirm
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showAlertDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_head_back, R.id.ll_head_Customer_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_back:
                showAlertDialog();
                break;
            case R.id.ll_head_Customer_service:
                Intent intent = new Intent(this, BaseWebActivity.class);
                intent.putExtra("url", BaseContent.Customer_service_url);
                startActivity(intent);
                break;
        }
    }

    private void showAlertDialog() {
        // Integer division runs before multiplying. For 1082 px: 1082 / 4 = 270, and 270 * 3 =
        // 810, not 811.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        View customView = View.inflate(this, R.layout.dialog_scan_quit, null);
        final CommonDialog dialog = new CommonDialog.Builder(this)
                .setWidth(screenWidth / 4 * 3)
                .setView(customView)
                .create();
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_quit_cancel, (v) -> {
            dialog.dismiss();
        });
        // MsgManager is shut down before finish, and only when the user confirms. Cancel just
        // closes the dialog.
        dialog.setOnClickListener(R.id.tv_quit_confirm, (v) -> {
            dialog.dismiss();
            MsgManager.getInstance(this).onDestroy();
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the entry added in onCreate from ActivityManager.
        ActivityManager.getInstance().finishActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so each visit is reported as one page session.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getName());
    }
}
