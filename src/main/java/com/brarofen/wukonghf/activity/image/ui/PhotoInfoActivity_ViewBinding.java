/*
 * Binds the seven @BindView fields of PhotoInfoActivity to their views by id, and unbind releases
 * them again. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches any given root view. unbind nulls the target first, so a second call throws instead
 * of clearing twice.
 */
package com.brarofen.wukonghf.activity.image.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.wukonghf.R;
import com.github.chrisbanes.photoview.PhotoView;

public class PhotoInfoActivity_ViewBinding implements Unbinder {
  private PhotoInfoActivity target;

  @UiThread
  public PhotoInfoActivity_ViewBinding(PhotoInfoActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoInfoActivity_ViewBinding(PhotoInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes ButterKnife fail with
    // the quoted field description, rather than leaving the field null.
    target.ivHeadBack = Utils.findRequiredViewAsType(source, R.id.iv_head_back, "field 'ivHeadBack'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.ivHeadCustomerService = Utils.findRequiredViewAsType(source, R.id.iv_head_Customer_service, "field 'ivHeadCustomerService'", ImageView.class);
    target.llHeadCustomerService = Utils.findRequiredViewAsType(source, R.id.ll_head_Customer_service, "field 'llHeadCustomerService'", LinearLayout.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    target.tvPhotoDatetime = Utils.findRequiredViewAsType(source, R.id.tv_photo_datetime, "field 'tvPhotoDatetime'", TextView.class);
    target.tvPhotoSize = Utils.findRequiredViewAsType(source, R.id.tv_photo_size, "field 'tvPhotoSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoInfoActivity target = this.target;
    // Makes unbind single-use; once target is cleared, any further call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the activity before clearing fields, so it no longer
    // holds the activity.
    this.target = null;

    target.ivHeadBack = null;
    target.tvHeadTitle = null;
    target.ivHeadCustomerService = null;
    target.llHeadCustomerService = null;
    target.photoView = null;
    target.tvPhotoDatetime = null;
    target.tvPhotoSize = null;
  }
}
