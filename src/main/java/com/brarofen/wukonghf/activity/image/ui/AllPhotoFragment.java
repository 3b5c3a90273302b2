/*
 * Shows the device's pictures in a four-column grid, with a progress dialog that counts images
 * while the scan runs. onCreateView binds the views and opens the dialog, which also supplies
 * tvScanNum. It then builds an empty adapter and subscribes to PictureManager's observable, sorted
 * by ID. Progress callbacks are posted through a Handler to update the count, and the final list
 * replaces the adapter data and closes the dialog. onDestroyView disposes that subscription,
 * dismisses the dialog and unbinds, so the dialog and subscription must exist before the view is
 * torn down.
 */
package com.brarofen.wukonghf.activity.image.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.adapter.AllPhotoAdapter;
import com.brarofen.wukonghf.dialog.CommonDialog;
import com.brarofen.wukonghf.utils.LogUtils;
import com.brarofen.wukonghf.utils.SortUtil;
import com.brarofen.wukonghf.utils.ToastUtils;
import com.brarofen.wukonghf.utils.manager.PictureManager;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AllPhotoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AllPhotoFragment extends Fragment implements BaseQuickAdapter.OnItemChildClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private CommonDialog mCommonDialog;

    /**
     * Both strings go into the argument bundle so they survive re-creation of the fragment and are
     * read back in onCreate.
     */
    public static AllPhotoFragment newInstance(String param1, String param2) {
        AllPhotoFragment fragment = new AllPhotoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public AllPhotoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the empty constructor instead of
        // newInstance; both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_all_photo, container, false);
        // Keeps the Unbinder so onDestroyView can clear the bound fields; binding has to happen
        // before rlvPhoto is used below.
        unbinder = ButterKnife.bind(this, inflate);
        // Must run before the subscription, because the callbacks use mCommonDialog and tvScanNum,
        // which showDialog sets.
        showDialog();
        // Created here, on the UI thread that runs onCreateView, so Runnables posted to it run on
        // that thread.
        handler = new Handler();
        rlvPhoto.setLayoutManager(new GridLayoutManager(getContext(), 4));
        AllPhotoAdapter allPhotoAdapter = new AllPhotoAdapter(new ArrayList<>(), true);
         rlvPhoto.setAdapter(allPhotoAdapter);
        rlvPhoto.addItemDecoration(new GridSpacingItemDecoration(5, 5, false));
        allPhotoAdapter.setOnItemChildClickListener(this);
        // init has to come before getInstance, so the manager has a context when the scan starts.
        PictureManager.init(getContext());
        disposable = PictureManager.getInstance()
                .getPictureListUsingObservable(SortUtil.SortMethod.ID, new PictureManager.OnResultListener() {
                    @Override
                    public void searching(int imgNum) {
                        // Posting moves the TextView update onto the handler's thread, whichever
                        // thread reports progress.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                tvScanNum.setText("已经扫描到" + imgNum + "张照片");
                            }
                        });
                    }

                    @Override
                    public void searchFinished() {
                    }
                })
                .subscribe(list -> {
                            //显示图片
                            allPhotoAdapter.replaceData(list);
                            // The grid is filled with the whole list at once; the count is then
                            // taken for the toast and log, and the progress dialog is closed.
                            int size = list.size();
                            mCommonDialog.dismiss();
                            ToastUtils.showShort("结束" + size);
                            LogUtils.i("结束" + size);
                        }, Throwable::printStackTrace
                );
        return inflate;
    }

    /**
     * 显示扫描进度对话框
     */
    private void showDialog() {
        // The dialog is three quarters of the screen width, divided first. For example, 1080 px
        // gives 1080 / 4 = 270, then 270 * 3 = 810.
        int widthPixels = getWidthPixels();
        View root = View.inflate(getContext(), R.layout.dialog_scan_image, null);
        mCommonDialog = new CommonDialog.Builder(getContext())
                .setWidth(widthPixels / 4 * 3)
                .setView(root)
                .create();
        mCommonDialog.show();
        mCommonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        // The count text view belongs to the dialog's layout, not the fragment's, so it is looked
        // up on the dialog after show.
        tvScanNum = mCommonDialog.findViewById(R.id.tv_scan_num);
    }
    /**
     * 获取屏幕的宽度
     */
    private int getWidthPixels() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        return displayMetrics.widthPixels;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops delivering the scan's result, and closes its dialog. Clears the bound view fields and
        // click listeners; a second call throws.
        disposable.dispose();
        mCommonDialog.dismiss();
        unbinder.unbind();
    }

    /**
     * Set in onCreateView and used once in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.rlv_photo)
    RecyclerView rlvPhoto;
    @BindView(R.id.tv_restore_prompt)
    TextView tvRestorePrompt;
    @BindView(R.id.tv_all_photo)
    TextView tvAllPhoto;
    @BindView(R.id.tv_photo_recovery)
    TextView tvPhotoRecovery;
    private android.os.Handler handler;
    /**
     * Holds the scan subscription so onDestroyView can stop delivery of the result.
     */
    private Disposable disposable;
    /**
     * Set by showDialog from the dialog's view, not by the binding.
     */
    private TextView tvScanNum;
    @OnClick({R.id.tv_all_photo, R.id.tv_photo_recovery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all_photo:
                break;
            case R.id.tv_photo_recovery:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reports the page resume to MobclickAgent; paired with the call in onPause.
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
    }
}
