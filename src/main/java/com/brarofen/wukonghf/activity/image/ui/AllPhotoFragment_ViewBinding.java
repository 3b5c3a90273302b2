/*
 * Connects AllPhotoFragment's annotated fields to views in the inflated layout and routes clicks
 * on the two text views to onViewClicked. The constructor looks up each view by id and fails if
 * one is absent or has the wrong type. The two clickable views are kept so unbind can detach their
 * listeners. unbind clears the target and every field, and can run only once.
 */
package com.brarofen.wukonghf.activity.image.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.wukonghf.R;

public class AllPhotoFragment_ViewBinding implements Unbinder {
  private AllPhotoFragment target;

  private View view2131231213;

  private View view2131231272;

  @UiThread
  public AllPhotoFragment_ViewBinding(final AllPhotoFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.rlvPhoto = Utils.findRequiredViewAsType(source, R.id.rlv_photo, "field 'rlvPhoto'", RecyclerView.class);
    target.tvRestorePrompt = Utils.findRequiredViewAsType(source, R.id.tv_restore_prompt, "field 'tvRestorePrompt'", TextView.class);
    // Fetched untyped first, because the same view is both cast into the field and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_all_photo, "field 'tvAllPhoto' and method 'onViewClicked'");
    target.tvAllPhoto = Utils.castView(view, R.id.tv_all_photo, "field 'tvAllPhoto'", TextView.class);
    view2131231213 = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo_recovery, "field 'tvPhotoRecovery' and method 'onViewClicked'");
    target.tvPhotoRecovery = Utils.castView(view, R.id.tv_photo_recovery, "field 'tvPhotoRecovery'", TextView.class);
    view2131231272 = view;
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
    AllPhotoFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvPhoto = null;
    target.tvRestorePrompt = null;
    target.tvAllPhoto = null;
    target.tvPhotoRecovery = null;

    // Removing the listeners drops the views' references to the fragment held by the anonymous
    // classes.
    view2131231213.setOnClickListener(null);
    view2131231213 = null;
    view2131231272.setOnClickListener(null);
    view2131231272 = null;
  }
}
