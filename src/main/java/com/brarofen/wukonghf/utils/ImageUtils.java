/*
 * Formats byte counts for display and loads local image files into an ImageView with Glide,
 * optionally stamping a tiled, rotated text watermark. Both loaders report a size through
 * ImageSizeListener. showFileGetSize reports the target view's size once Glide knows it.
 * glideAddMark reports the decoded bitmap's size from inside the transformation, before drawing.
 * The watermark is drawn straight onto the bitmap Glide passes to the transform, and that same
 * bitmap is returned.
 */
package com.brarofen.wukonghf.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SizeReadyCallback;

import java.io.File;
import java.security.MessageDigest;
import java.text.DecimalFormat;

public class ImageUtils {
    /**
     * 计算，转换显示单位
     */
    public static String getImageFileSize(long size) {

        String strSize = null;
        // Below 1024 the raw byte count is shown; the KB and MB branches keep two decimals, so
        // 1536 gives 1.50KB.
        if (size < 1024) {
            strSize = size + "B";

        } else if (size < 1024 * 1024) {
            float sizeKB = ((float) size / 1024);
            DecimalFormat dcmFmt = new DecimalFormat("#.00");
            strSize = dcmFmt.format(sizeKB) + "KB";
        } else {
            float sizeMB = ((float) size) / 1024 / 1024;
            DecimalFormat dcmFmt = new DecimalFormat("#.00");
            strSize = dcmFmt.format(sizeMB) + "MB";
        }
        return strSize;
    }


    public static void showFileGetSize(Context context, String path, ImageView imageView, final ImageSizeListener imageSizeListener) {

        Glide.with(context).load(new File(path)).into(imageView).getSize(new SizeReadyCallback() {
            @Override
            public void onSizeReady(int width, int height) {
                if (imageSizeListener != null) {
                    imageSizeListener.size(width, height);
                }
            }
        });
    }

    public static void glideAddMark(Context context, String path, final int color, ImageView imageView, final ImageSizeListener imageSizeListener) {
        // Disk caching is off, and the empty updateDiskCacheKey adds nothing to the cache key.
        // Because the transform is optional, Glide skips it for resource types it can't be applied
        // to.
        Glide.with(context).load(new File(path)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).optionalTransform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                // Alpha is fixed at 155 of 255, the text is fixed and the tilt is -30 degrees;
                // only the color comes from the caller.
                return addWaterMark(toTransform, imageSizeListener, color, 155, "照片恢复精灵", -30);
            }

            @Override
            public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

            }
        })).into(imageView);
    }


    /**
     * Called with a width and height once they are known; callers may pass null to skip it.
     */
    public interface ImageSizeListener {
        void size(int width, int height);
    }


    private static Bitmap addWaterMark(Bitmap srcBmp, ImageSizeListener imageSizeListener,
                                       int mColor, int mAlpha, String mText, int mDegree) {
        int width = srcBmp.getWidth();
        int height = srcBmp.getHeight();
        if (imageSizeListener != null) {
            imageSizeListener.size(width, height);
        }

        Canvas canvas = new Canvas(srcBmp);
        Paint paint = new Paint();

        // Vertical gap in pixels added between rows of text.
        int jianju;

        //设置水印字体
        paint.setStrokeWidth(10);
        Typeface font = Typeface.create("楷体", Typeface.BOLD);
        paint.setColor(mColor);
        paint.setTypeface(font);
        paint.setTextSize(7);


        // Row gap and text size grow with pixel area. An 800×600 bitmap has 480,000 pixels, falls
        // in the under-1,000,000 band and gets a 150 px gap with 30 px text.
        if (width * height < 10000) {
            jianju = 20;
            paint.setTextSize(7);
        } else if (width * height <= 40000) {
            jianju = 50;
            paint.setTextSize(7);
        } else if (width * height < 250000) {
            jianju = 100;
            paint.setTextSize(20);
        } else if (width * height < 1000000) {
            jianju = 150;
            paint.setTextSize(30);
        } else if (width * height < 2074680) {
            jianju = 200;
            paint.setTextSize(40);
        } else if (width * height < 10000000) {
            jianju = 300;
            paint.setTextSize(60);
        } else {
            jianju = 500;
            paint.setTextSize(100);
        }

        // Must come after setColor, which also overwrites the paint's alpha.
        paint.setAlpha(mAlpha);
//        根据输出字体设置大小
        Rect textBound = new Rect();
        // The measured text box sets the column step, and its height plus the gap sets the row
        // step.
        paint.getTextBounds(mText, 0, mText.length(), textBound);

//        得出文字的宽高
        int textWidth = textBound.width();
        int textHeight = textBound.height();


        //总列数
        int columnNum = width / textWidth + 1;
        //总行数
        int rowNum = height / textHeight + 1;
        // The extra column and row past the integer quotient cover the partial strip at the right
        // and bottom edges. A width of 800 with 120 px wide text gives 7 columns.
        for (int j = 0; j < columnNum; j++) {
            for (int i = 0; i < rowNum; i++) {
                // Each string is rotated about its own drawing point, and the inverse rotation
                // after drawing returns the canvas to its unrotated state, so rotations don't add
                // up from one position to the next.
                if (mDegree != 0) {
                    /**
                     * 参数一：旋转角度
                     * 参数二：旋转坐标x
                     * 参数三：旋转坐标y
                     */
                    canvas.rotate(mDegree, textWidth * j, (textHeight + jianju) * i);
                }
                /**
                 * 参数一：绘制的文字
                 * 参数二：绘制字符串左下角的 x 坐标点
                 * 参数三：绘制字符串左下角的 y 坐标点
                 */
                canvas.drawText(mText, textWidth * j, (textHeight + jianju) * i, paint);
                if (mDegree != 0) {
                    // 恢复画布，继续画下一个
                    canvas.rotate(-mDegree, textWidth * j, (textHeight + jianju) * i);
                }
            }
        }

        // Returns the bitmap that was passed in, now carrying the watermark.
        return srcBmp;
    }


}
