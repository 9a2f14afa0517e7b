/*
 * Wires ValidatePhoneAty to its layout: it looks up tvPhone, etxtCode and tvGetcode by id and
 * routes clicks on the get-code and next views to the activity's single onClick. The click views
 * are kept in fields so unbind() can detach their listeners and drop every reference to the
 * activity.
 */
package com.milatec.garbagekingrecovery.ui.mine.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.garbagekingrecovery.R;

public class ValidatePhoneAty_ViewBinding implements Unbinder {
  private ValidatePhoneAty target;

  private View viewValidatePhoneGetcode;
  private View viewValidatePhoneNext;

  @UiThread
  public ValidatePhoneAty_ViewBinding(ValidatePhoneAty target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ValidatePhoneAty_ViewBinding(final ValidatePhoneAty target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.validate_phone, "field 'tvPhone'", TextView.class);
    target.etxtCode = Utils.findRequiredViewAsType(source, R.id.validate_phone_code, "field 'etxtCode'", EditText.class);
    // findRequiredView throws if the id is missing, so the layout and this binding must stay in
    // step.
    view = Utils.findRequiredView(source, R.id.validate_phone_getcode, "field 'tvGetcode' and method 'onClick'");
    target.tvGetcode = Utils.castView(view, R.id.validate_phone_getcode, "field 'tvGetcode'", TextView.class);
    viewValidatePhoneGetcode = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.validate_phone_next, "method 'onClick'");
    viewValidatePhoneNext = view;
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
    ValidatePhoneAty target = this.target;
    // A second unbind() throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etxtCode = null;
    target.tvGetcode = null;

    viewValidatePhoneGetcode.setOnClickListener(null);
    viewValidatePhoneGetcode = null;
    viewValidatePhoneNext.setOnClickListener(null);
    viewValidatePhoneNext = null;
  }
}
