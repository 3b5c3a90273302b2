/*
 * Shows one photo full-screen with its modified date and its file size and dimensions. onCreate
 * reads the ImageFolder from the "item" extra and the member flag from the "pay" extra. When the
 * flag is false, the image loads through ImageUtils.glideAddMark in the primary colour; otherwise
 * it loads through ImageUtils.showFileGetSize. Either way, the size line is written from the
 * loader's size callback. onResume and onPause report the page start and end to Umeng analytics.
 */
package com.brarofen.wukonghf.activity.image.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.bean.ImageFolder;
import com.brarofen.wukonghf.utils.DateUtils;
import com.brarofen.wukonghf.utils.ImageUtils;
import com.brarofen.wukonghf.utils.LogUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.umeng.analytics.MobclickAgent;

public class PhotoInfoActivity extends AppCompatActivity {

    @BindView(R.id.iv_head_back)
    ImageView ivHeadBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.iv_head_Customer_service)
    ImageView ivHeadCustomerService;
    @BindView(R.id.ll_head_Customer_service)
    LinearLayout llHeadCustomerService;
    @BindView(R.id.photo_view)
    PhotoView photoView;
    @BindView(R.id.tv_photo_datetime)
    TextView tvPhotoDatetime;
    @BindView(R.id.tv_photo_size)
    TextView tvPhotoSize;

    /**
     * Set once in onCreate from the "item" extra. It must be present, because its date and path
     * are read right away; PhotoRecoveryActivity.onItemClick supplies it.
     */
    private ImageFolder imageFolder;
    /**
     * Defaults to false when the "pay" extra is absent, so a launch without it takes the
     * glideAddMark branch.
     */
    private boolean payStatus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_info);
        // Must follow setContentView, because the bound views are looked up in the content just
        // set; until this runs, every @BindView field is null.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        ivHeadBack.setVisibility(View.VISIBLE);
        tvHeadTitle.setText("照片浏览");
        imageFolder= intent.getParcelableExtra("item");
        payStatus=intent.getBooleanExtra("pay",false);
        // The modified date comes first in plain colour, followed by the bracketed note; getSpan
        // colours only the note.
        getSpan(DateUtils.longToStrDateTime(imageFolder.getDate_modified()),"(开通会员之后水印就会自动消失)");
        LogUtils.i(imageFolder.getPath());
        if (!payStatus){
            ImageUtils.glideAddMark(this, imageFolder.getPath(), getResources().getColor(R.color.colorPrimary), photoView, new ImageUtils.ImageSizeListener() {
                @Override
                public void size(int width, int height) {
                    // The text uses the imageFolder fields, not the width and height the loader
                    // reports. Glide calls this on its own thread, so the text is set on the UI thread.
                    runOnUiThread(() -> tvPhotoSize.setText("图片大小："+imageFolder.getSize()+"  图片尺寸："+imageFolder.getWidth()+" * "+imageFolder.getHeight()));
                }
            });
        }else{
            ImageUtils.showFileGetSize(this, imageFolder.getPath(), photoView, new ImageUtils.ImageSizeListener() {
                @Override
                public void size(int width, int height) {
                    tvPhotoSize.setText("图片大小："+imageFolder.getSize()+"  图片尺寸："+imageFolder.getWidth()+" * "+imageFolder.getHeight());
                }
            });
        }
    }

    /**
     * Writes straight into tvPhotoDatetime and returns nothing. The span starts at date.length()
     * and ends at the full length. For a 19-character date and a 15-character note, characters 19
     * to 33 are coloured and the date keeps the view's colour.
     */
    private void getSpan(String date,String mark){
        SpannableString spannableString = new SpannableString(date + mark);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF643131"));
        spannableString.setSpan(foregroundColorSpan, date.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPhotoDatetime.setText(spannableString);
    }



    @Override
    public void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onResume(this);
        // Uses the same class name as onPageEnd in onPause, so each start is paired with the
        // matching end.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
