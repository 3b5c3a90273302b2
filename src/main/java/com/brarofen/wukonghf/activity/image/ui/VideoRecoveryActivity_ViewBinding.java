/*
 * Binds VideoRecoveryActivity's annotated view fields to views found under a root view. Clicks on
 * the four clickable views are routed to onViewClicked through debouncing listeners. The
 * one-argument constructor uses the window's decor view as the root. References to the clickable
 * views are kept so that unbind can remove their listeners. unbind clears all fields and throws if
 * it is called a second time.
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

public class VideoRecoveryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private VideoRecoveryActivity target;

  private View ivHeadBackView;

  private View tvAllPhotoView;

  private View tvPhotoRecoveryView;

  private View tvRestoredFileView;

  @UiThread
  public VideoRecoveryActivity_ViewBinding(VideoRecoveryActivity target) {
    // Delegates with the decor view, so every id is looked up across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoRecoveryActivity_ViewBinding(final VideoRecoveryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description names both the field and the
    // click method for that error.
    view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivHeadBack' and method 'onViewClicked'");
    target.ivHeadBack = Utils.castView(view, R.id.iv_head_back, "field 'ivHeadBack'", ImageView.class);
    ivHeadBackView = view;
    // A Butter Knife debouncing listener drops a click that arrives while a previous one is still
    // being handled, then forwards the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one step, with no stored reference.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.rlvPhoto = Utils.findRequiredViewAsType(source, R.id.rlv_photo, "field 'rlvPhoto'", RecyclerView.class);
    target.tvRestorePrompt = Utils.findRequiredViewAsType(source, R.id.tv_restore_prompt, "field 'tvRestorePrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_photo, "field 'tvAllPhoto' and method 'onViewClicked'");
    target.tvAllPhoto = Utils.castView(view, R.id.tv_all_photo, "field 'tvAllPhoto'", TextView.class);
    tvAllPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo_recovery, "field 'tvPhotoRecovery' and method 'onViewClicked'");
    target.tvPhotoRecovery = Utils.castView(view, R.id.tv_photo_recovery, "field 'tvPhotoRecovery'", TextView.class);
    tvPhotoRecoveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_restored_file, "field 'tvRestoredFile' and method 'onViewClicked'");
    target.tvRestoredFile = Utils.castView(view, R.id.tv_restored_file, "field 'tvRestoredFile'", TextView.class);
    tvRestoredFileView = view;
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
    VideoRecoveryActivity target = this.target;
    // Clearing target before anything else means a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadBack = null;
    target.tvHeadTitle = null;
    target.rlvPhoto = null;
    target.tvRestorePrompt = null;
    target.tvAllPhoto = null;
    target.tvPhotoRecovery = null;
    target.tvRestoredFile = null;

    // Listeners are removed through the stored views because the target's fields were already set
    // to null above.
    ivHeadBackView.setOnClickListener(null);
    ivHeadBackView = null;
    tvAllPhotoView.setOnClickListener(null);
    tvAllPhotoView = null;
    tvPhotoRecoveryView.setOnClickListener(null);
    tvPhotoRecoveryView = null;
    tvRestoredFileView.setOnClickListener(null);
    tvRestoredFileView = null;
  }
}
