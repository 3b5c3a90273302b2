/*
 * Builds the home screen: a two-image banner at the top and a four-column grid of entries whose
 * items come from HomePresenter through setHomeBean. initToolbar sets up the permission helper,
 * the screen width, the banner and then the grid. A grid tap is routed by its position in
 * onItemClick. Most entries ask for phone-state and storage permissions and open a recovery or VIP
 * screen only when all are granted, while entries 0 and 1 first show a dialog three quarters of
 * the screen wide. Page visits are reported to analytics on resume and pause.
 */
package com.brarofen.wukonghf.activity.home;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.activity.home.presenter.HomePresenter;
import com.brarofen.wukonghf.activity.home.ui.HighVersionActivity;
import com.brarofen.wukonghf.activity.home.ui.StartBackupActivity;
import com.brarofen.wukonghf.activity.home.view.HomeView;
import com.brarofen.wukonghf.activity.image.ui.FileRecoveryActivity;
import com.brarofen.wukonghf.activity.image.ui.PhotoRecoveryActivity;
import com.brarofen.wukonghf.activity.image.ui.VideoRecoveryActivity;
import com.brarofen.wukonghf.activity.order.OpenVipActivity;
import com.brarofen.wukonghf.activity.web.BaseWebActivity;
import com.brarofen.wukonghf.adapter.BackupViewHolder;
import com.brarofen.wukonghf.adapter.HomeGridAdapter;
import com.brarofen.wukonghf.base.BaseContent;
import com.brarofen.wukonghf.base.BaseFragment;
import com.brarofen.wukonghf.bean.HomeBean;
import com.brarofen.wukonghf.dialog.CommonDialog;
import com.brarofen.wukonghf.utils.ApkUtils;
import com.brarofen.wukonghf.utils.MicroMsgUtil;
import com.brarofen.wukonghf.utils.Rom;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView, BaseQuickAdapter.OnItemClickListener {

    /**
     * Used as the analytics page name in onResume and onPause, so both calls must see the same
     * value.
     */
    public String TAG=HomeFragment.class.getSimpleName();
    @BindView(R.id.iv_head_back)
    ImageView ivHeadBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.iv_head_Customer_service)
    ImageView ivHeadCustomerService;
    @BindView(R.id.rlv_home)
    RecyclerView rlvHome;
    @BindView(R.id.banner_home)
    MZBannerView bannerHome;

    /**
     * Created empty in initRlv; its items are swapped in later by setHomeBean.
     */
    private HomeGridAdapter homeGridAdapter;
    /**
     * Created in initToolbar before the grid gets its click listener, so every click handler below
     * can use it.
     */
    private RxPermissions rxPermissions;
    /**
     * Drawable resource ids, one per banner page, in display order.
     */
    private List<Integer> list_path;
    @BindView(R.id.ll_head_Customer_service)
    LinearLayout llHeadCustomerService;

    /**
     * Screen width in pixels, read once in initToolbar; all three dialogs derive their width from
     * it.
     */
    private int widthPixels;
    /**
     * Shared by ShowServiceSupport and showFileDialog, each of which replaces it with its new
     * dialog; startFileActivity dismisses whatever it holds at that moment. showPromptMessage
     * keeps its dialog in a local instead.
     */
    private CommonDialog mCommonDialog;

    public static HomeFragment newInstance(){
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    private void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        rxPermissions=new RxPermissions(this);
        widthPixels = getWidthPixels();
        initBannner();
        initRlv();
    }

    /**
     * Attaches the adapter with an empty list before getHomeBean is requested, so setHomeBean
     * always finds an adapter to fill, whenever the presenter answers.
     */
    private void initRlv() {
        rlvHome.setLayoutManager(new GridLayoutManager(getContext(),4));
        List<HomeBean> list = new ArrayList<>();
        homeGridAdapter = new HomeGridAdapter(list);
        rlvHome.setAdapter(homeGridAdapter);
        mPresenter.getHomeBean();
        homeGridAdapter.setOnItemClickListener(this);
    }

    /**
     * Banner pages are local drawables; a page tap only shows a toast with the tapped page index.
     */
    private void initBannner() {
        list_path=new ArrayList<>();
        list_path.add(R.drawable.ic_banner_1);
        list_path.add(R.drawable.ic_banner_2);

        // 设置banner页的点击事件
        bannerHome.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                Toast.makeText(getContext(), "click page:" + i, Toast.LENGTH_LONG).show();
            }
        });
        // The first resource is drawn for unselected dots, the second for the current page.
        bannerHome.setIndicatorRes(R.drawable.dot_unselect_image, R.drawable.dot_select_image);
        bannerHome.setIndicatorVisible(true);
        // The creator returns a new BackupViewHolder each time the banner asks for one.
        bannerHome.setPages(list_path, new MZHolderCreator<BackupViewHolder>() {
            @Override
            public BackupViewHolder createViewHolder() {
                return new BackupViewHolder();
            }
        });


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    /**
     * Tapping the header's customer-service area opens the web screen with the customer-service
     * URL under the extra key "url".
     */
    @OnClick(R.id.ll_head_Customer_service)
    public void onViewClicked() {
        Intent intent=new Intent(getContext(), BaseWebActivity.class);
        intent.putExtra("url", BaseContent.Customer_service_url);
        startActivity(intent);
    }

    @Override
    public void setHomeBean(List<HomeBean> list) {
        homeGridAdapter.replaceData(list);
        homeGridAdapter.notifyDataSetChanged();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (position){
            case 0:

                // On the four ROMs checked here the prompt dialog is shown with type 0. Any other
                // ROM gets the support dialog, which points to customer service.
                if (Rom.isEmui()|| Rom.isMiui() || Rom.isOppo() || Rom.isFlyme()){
                    showPromptMessage(position);
                }else {
                    ShowServiceSupport();
                }
                break;

            case 1:
                showFileDialog();

                break;
            case 2:

                   // The request emits a single Boolean that is true only when all three
                   // permissions are granted. On false nothing happens, so the user must tap the
                   // entry again.
                   rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                         Manifest.permission.WRITE_EXTERNAL_STORAGE,
                         Manifest.permission.READ_EXTERNAL_STORAGE
                 ).subscribe(new Consumer<Boolean>() {
                     @Override
                     public void accept(Boolean aBoolean) throws Exception {
                         if (aBoolean){

                             // Logs the event, then opens photo recovery with isRecovery set to
                             // true and type 13.
                             MobclickAgent.onEvent(getContext(),"PHOTO_RECOVERY");
                             Intent intent=new Intent(getContext(), PhotoRecoveryActivity.class);
                             intent.putExtra("isRecovery",true);
                             intent.putExtra("type",13);
                             startActivity(intent);
                         }
                     }
                 });
                break;
            case 3:

                rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean){
                            MobclickAgent.onEvent(getContext(),"VideoRecovery");

                            // Unlike the photo entry, the video screen gets only the type extra,
                            // 15, and no isRecovery flag.
                            Intent intent=new Intent(getContext(), VideoRecoveryActivity.class);
                            intent.putExtra("type",15);
                            startActivity(intent);
                        }
                    }
                });

                break;
            case 4:

                rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean){

                            // Cases 4 to 7 differ only in the code passed to
                            // OpenVipActivity.start: positions 4, 5, 6 and 7 pass 16, 17, 18 and
                            // 19.
                            OpenVipActivity.start(getContext(),16);
                        }
                    }
                });

                break;
            case 5:

                rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean){
                            OpenVipActivity.start(getContext(),17);
                        }
                    }
                });
                break;
            case 6:

                rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean){
                            OpenVipActivity.start(getContext(),18);

                        }
                    }
                });
                break;

            case 7:

                rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean){

                            OpenVipActivity.start(getContext(),19);
                        }
                    }
                });
                break;

                default:
                    // Any position past 7 opens OpenVipActivity without a permission request or a
                    // code.
                    startActivity(OpenVipActivity.class);
                    break;
        }
    }

    /**
     * Shows a dialog whose close icon only dismisses it and whose OK button also opens the
     * customer-service web page, the same one as the header.
     */
    private void ShowServiceSupport() {
        View view = View.inflate(getContext(), R.layout.dialog_service_support, null);
        // Integer division runs before the multiplication: a width of 1080 gives 270 * 3 = 810,
        // and 1081 also gives 810.
        int width = widthPixels/4*3;

        // Overwrites mCommonDialog, so the lambdas below dismiss this dialog through the field.
        mCommonDialog = new CommonDialog.Builder(getContext())
                .setWidth(width)
                .setView(view)
                .create();

        mCommonDialog.show();
        mCommonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

        mCommonDialog.setOnClickListener(R.id.iv_dialog_delete, v -> mCommonDialog.dismiss());

        mCommonDialog.setOnClickListener(R.id.tv_dialog_ok, v -> {
            mCommonDialog.dismiss();

            Intent intent=new Intent(getContext(), BaseWebActivity.class);
            intent.putExtra("url", BaseContent.Customer_service_url);
            startActivity(intent);

        });


    }

    /**
     * Shows a dialog with four choices, ll_dialog_word, ll_dialog_excel, ll_dialog_ppt and
     * ll_dialog_pdf, which pass openType 1, 2, 3 and 4 to startFileActivity. Each choice asks for
     * permissions on its own tap.
     */
    private void showFileDialog() {
        View view = View.inflate(getContext(), R.layout.dialog_file_recovery, null);
        int width = widthPixels/4*3;

        mCommonDialog = new CommonDialog.Builder(getContext())
                .setWidth(width)
                .setView(view)
                .create();

        mCommonDialog.show();
        mCommonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

        mCommonDialog.setOnClickListener(R.id.iv_dialog_delete, v -> mCommonDialog.dismiss());

        // If permission is denied the dialog stays open. It closes only through the close icon or
        // through startFileActivity.
        mCommonDialog.setOnClickListener(R.id.ll_dialog_word, v ->
                rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).subscribe(aBoolean -> {
                    if (aBoolean){
                        startFileActivity(1);
                    }
                }));

        mCommonDialog.setOnClickListener(R.id.ll_dialog_excel, v -> rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(aBoolean -> {
            if (aBoolean){
                startFileActivity(2);

            }
        }));

        mCommonDialog.setOnClickListener(R.id.ll_dialog_ppt, v ->
                rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).subscribe(aBoolean -> {
                    if (aBoolean){
                        startFileActivity(3);

                    }
                })
        );

        mCommonDialog.setOnClickListener(R.id.ll_dialog_pdf, v -> rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(aBoolean -> {
            if (aBoolean){

                startFileActivity(4);
            }
        }));

    }

    /**
     * Reports openType as a string in the analytics event map, but passes it to
     * FileRecoveryActivity as an int, together with type 14.
     */
    private void startFileActivity(int openType) {
        HashMap<String, String> map=new HashMap<>();
        map.put("openType",String.valueOf(openType));
        MobclickAgent.onEvent(getContext(),"FILE_RECOVERY",map);
        Intent intent=new Intent(getContext(), FileRecoveryActivity.class);
        intent.putExtra("openType",openType);
        intent.putExtra("type",14);
        startActivity(intent);
        // Dismissed after the activity is started, which relies on mCommonDialog still holding the
        // file dialog that made this call.
        mCommonDialog.dismiss();
    }

    /**
     * Its only caller passes position 0, so type is 0 in practice. The listeners are attached
     * first and the title and text are filled in at the end.
     */
    private void showPromptMessage(int type) {
        View view = View.inflate(getContext(), R.layout.dialog_home_prompt_message, null);
        int width = widthPixels/4*3;


        // Kept local rather than in mCommonDialog, so the lambdas capture this exact dialog.
        CommonDialog dialog = new CommonDialog.Builder(getContext())
                .setWidth(width)
                .setView(view)
                .create();

        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

        TextView tv_dialog_title = dialog.getView(R.id.tv_dialog_title);
        dialog.setOnClickListener(R.id.iv_dialog_delete, v -> dialog.dismiss());

        // OK dismisses the dialog first, then, for type 0, asks for permissions before choosing a
        // backup screen.
        dialog.setOnClickListener(R.id.tv_dialog_ok, v -> {
            dialog.dismiss();
            switch (type){
                case 0:
                    rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    ).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean){
                                MobclickAgent.onEvent(getContext(),"wx_recovery");

                                MicroMsgUtil.getBackupFolder();
                                // On EMUI, StartBackupActivity opens only if the backup package
                                // from BaseContent is installed and its version code is at most
                                // BaseContent's limit. A missing package or a newer version leads
                                // to HighVersionActivity. Every other ROM goes straight to
                                // StartBackupActivity.
                                if (Rom.isEmui()){
                                    if (ApkUtils.isApkInstalled(getContext(), BaseContent.HUAWEI_BACKUP_PACKAGENAME)){
                                        if (ApkUtils.getVersionCode(getContext(),BaseContent.HUAWEI_BACKUP_PACKAGENAME)<=BaseContent.HUAWEI_VERSION_CODE){
                                            startActivity(StartBackupActivity.class);
                                        }else {
                                            startActivity(HighVersionActivity.class);
                                        }

                                    }else {
                                        startActivity(HighVersionActivity.class);
                                    }
                                }else {
                                    startActivity(StartBackupActivity.class);

                                }
                            }
                        }
                    });
                    case 1:
                    break;
            }
        });

        TextView tv_dialog_content = dialog.getView(R.id.tv_dialog_content);
        // Type 0 and type 1 each get their own title and text. Any other type keeps the text the
        // layout already has.
        switch (type){
            case 0:
                tv_dialog_title.setText(R.string.home_wx_recovery);
                tv_dialog_content.setText(getFormat("微信消息"));
                break;
            case 1:
                tv_dialog_title.setText(R.string.home_qq_recovery);
                tv_dialog_content.setText(getFormat("QQ消息"));
                break;
                default:
                    break;
        }


    }

    @NonNull
    private String getFormat(String messageType) {
        return String.format("1.软件使用中会调起备份功能，用来备份%s。\n" +
                "2.手机备份功能启动后，需要您做一些简单操作来完成。\n" +
                "3.手机备份完成，回到本软件即可查看%s", messageType, messageType);
    }


}
