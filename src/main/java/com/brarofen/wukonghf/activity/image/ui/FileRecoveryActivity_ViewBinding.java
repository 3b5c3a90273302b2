/*
 * Connects FileRecoveryActivity's annotated view fields to the views in a layout and sends clicks
 * on four of them to onViewClicked. The one-argument constructor uses the activity window's decor
 * view as the root. Each clickable view is also kept in a field of its own so that unbind can
 * remove its listener. unbind then clears the activity's view fields and drops those references.
 */
package com.brarofen.wukonghf.activity.image.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.wukonghf.R;

public class FileRecoveryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses null to detect a second call.
   */
  private FileRecoveryActivity target;

  private View view7f0800b2;

  private View view7f080232;

  private View view7f0801ed;

  private View view7f080228;

  @UiThread
  public FileRecoveryActivity_ViewBinding(FileRecoveryActivity target) {
    // findRequiredView fails when an id is absent, so the activity's content view must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileRecoveryActivity_ViewBinding(final FileRecoveryActivity target, View source) {
    this.target = target;

    View view;
    // The same view is stored in the activity field and kept locally, so its click listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivHeadBack' and method 'onViewClicked'");
    target.ivHeadBack = Utils.castView(view, R.id.iv_head_back, "field 'ivHeadBack'", ImageView.class);
    view7f0800b2 = view;
    // A DebouncingOnClickListener wraps the call, so clicks reach onViewClicked through its
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_restored_file, "field 'tvRestoredFile' and method 'onViewClicked'");
    target.tvRestoredFile = Utils.castView(view, R.id.tv_restored_file, "field 'tvRestoredFile'", TextView.class);
    view7f080232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlvPhoto = Utils.findRequiredViewAsType(source, R.id.rlv_photo, "field 'rlvPhoto'", RecyclerView.class);
    target.tvRestorePrompt = Utils.findRequiredViewAsType(source, R.id.tv_restore_prompt, "field 'tvRestorePrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_photo, "field 'tvAllPhoto' and method 'onViewClicked'");
    target.tvAllPhoto = Utils.castView(view, R.id.tv_all_photo, "field 'tvAllPhoto'", TextView.class);
    view7f0801ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo_recovery, "field 'tvPhotoRecovery' and method 'onViewClicked'");
    target.tvPhotoRecovery = Utils.castView(view, R.id.tv_photo_recovery, "field 'tvPhotoRecovery'", TextView.class);
    view7f080228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileRecoveryActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.ivHeadBack = null;
    target.tvHeadTitle = null;
    target.tvRestoredFile = null;
    target.rlvPhoto = null;
    target.tvRestorePrompt = null;
    target.tvAllPhoto = null;
    target.tvPhotoRecovery = null;

    // Listeners are removed from the views held in this object, since the activity fields are
    // already null at this point.
    view7f0800b2.setOnClickListener(null);
    view7f0800b2 = null;
    view7f080232.setOnClickListener(null);
    view7f080232 = null;
    view7f0801ed.setOnClickListener(null);
    view7f0801ed = null;
    view7f080228.setOnClickListener(null);
    view7f080228 = null;
  }
}
