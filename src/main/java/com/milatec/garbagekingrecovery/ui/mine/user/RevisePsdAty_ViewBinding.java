/*
 * Connects the password-change screen's three input fields and its confirm button to the activity.
 * The fields are found by id and assigned, and clicks on the button are passed to the activity's
 * onClick. unbind undoes this and may run only once per binding.
 */
package com.milatec.garbagekingrecovery.ui.mine.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.garbagekingrecovery.R;

public class RevisePsdAty_ViewBinding implements Unbinder {
  private RevisePsdAty target;

  private View reviseSureView;

  @UiThread
  public RevisePsdAty_ViewBinding(RevisePsdAty target) {
    // With no source view given, the lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevisePsdAty_ViewBinding(final RevisePsdAty target, View source) {
    this.target = target;

    View view;
    target.etxtOldpsd = Utils.findRequiredViewAsType(source, R.id.revise_psd_old_psd, "field 'etxtOldpsd'", EditText.class);
    target.etxtNewpsd = Utils.findRequiredViewAsType(source, R.id.revise_psd_newpsd, "field 'etxtNewpsd'", EditText.class);
    target.etxtRenewpsd = Utils.findRequiredViewAsType(source, R.id.revise_psd_renewpsd, "field 'etxtRenewpsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.revise_psd_sure, "method 'onClick'");
    reviseSureView = view;
    // The debouncing listener drops a click that follows another too closely, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RevisePsdAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etxtOldpsd = null;
    target.etxtNewpsd = null;
    target.etxtRenewpsd = null;

    // The button is kept in reviseSureView only so that its click listener can be removed here.
    reviseSureView.setOnClickListener(null);
    reviseSureView = null;
  }
}
