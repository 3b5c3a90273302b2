/*
 * Connects PhotoRecoveryActivity's view fields to the views in its layout and sends clicks on four
 * of them to the activity's onViewClicked. The constructor looks up each view by id under a source
 * view, casts it to the field's type and stores it on the target. For clickable views it also
 * keeps the View here so that unbind can later detach its listener. unbind may run once: it clears
 * the target's view fields and the click listeners, and a second call throws.
 */
package com.brarofen.wukonghf.activity.image.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.wukonghf.R;

public class PhotoRecoveryActivity_ViewBinding implements Unbinder {
  private PhotoRecoveryActivity target;

  private View ivHeadBackView;

  private View tvRestoredFileView;

  private View tvAllPhotoView;

  private View tvPhotoRecoveryView;

  @UiThread
  public PhotoRecoveryActivity_ViewBinding(PhotoRecoveryActivity target) {
    // This form searches the whole window through its decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoRecoveryActivity_ViewBinding(final PhotoRecoveryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source; the quoted text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivHeadBack' and method 'onViewClicked'");
    target.ivHeadBack = Utils.castView(view, R.id.iv_head_back, "field 'ivHeadBack'", ImageView.class);
    ivHeadBackView = view;
    // DebouncingOnClickListener ignores taps that follow too closely on one it is still handling,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share one handler, and the activity tells them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    // A view with no click handler is found and cast in one step, and no reference to it is kept
    // here.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_restored_file, "field 'tvRestoredFile' and method 'onViewClicked'");
    target.tvRestoredFile = Utils.castView(view, R.id.tv_restored_file, "field 'tvRestoredFile'", TextView.class);
    tvRestoredFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabPhone = Utils.findRequiredViewAsType(source, R.id.tab_phone, "field 'tabPhone'", TabLayout.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoRecoveryActivity target = this.target;
    // The field is copied to a local and then cleared, so a repeated unbind fails fast instead of
    // running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadBack = null;
    target.tvHeadTitle = null;
    target.tvRestoredFile = null;
    target.tabPhone = null;
    target.rlvPhoto = null;
    target.tvRestorePrompt = null;
    target.tvAllPhoto = null;
    target.tvPhotoRecovery = null;

    // The listeners hold the activity through target, so they are removed to stop the views from
    // keeping it reachable after unbinding.
    ivHeadBackView.setOnClickListener(null);
    ivHeadBackView = null;
    tvRestoredFileView.setOnClickListener(null);
    tvRestoredFileView = null;
    tvAllPhotoView.setOnClickListener(null);
    tvAllPhotoView = null;
    tvPhotoRecoveryView.setOnClickListener(null);
    tvPhotoRecoveryView = null;
  }
}
