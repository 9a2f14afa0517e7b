/*
 * Binds RegisterPsdAty's two password input fields and its register button to views found in the
 * layout, and routes debounced clicks on that button to the activity's onClick. The constructor
 * fills the fields, and unbind reverses every assignment and listener once.
 */
package com.milatec.garbagekingrecovery.ui.lar.registerpsd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.garbagekingrecovery.R;

public class RegisterPsdAty_ViewBinding implements Unbinder {
  private RegisterPsdAty target;

  private View viewRegister;

  @UiThread
  public RegisterPsdAty_ViewBinding(RegisterPsdAty target) {
    // With no explicit root, lookups search the whole window decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterPsdAty_ViewBinding(final RegisterPsdAty target, View source) {
    this.target = target;

    View view;
    target.etxtPsd = Utils.findRequiredViewAsType(source, R.id.register_psd, "field 'etxtPsd'", EditText.class);
    target.etxtRepsd = Utils.findRequiredViewAsType(source, R.id.register_repsd, "field 'etxtRepsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
    viewRegister = view;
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
    RegisterPsdAty target = this.target;
    // Because target is nulled right after this check, a second unbind call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etxtPsd = null;
    target.etxtRepsd = null;

    viewRegister.setOnClickListener(null);
    viewRegister = null;
  }
}
