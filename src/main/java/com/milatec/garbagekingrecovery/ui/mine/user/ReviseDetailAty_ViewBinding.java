/*
 * Binds ReviseDetailAty's editText to R.id.detail_content and forwards detail_save clicks to the
 * activity's onClick. unbind() detaches the listener and clears both references.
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

public class ReviseDetailAty_ViewBinding implements Unbinder {
  private ReviseDetailAty target;

  private View viewDetailSave;

  @UiThread
  public ReviseDetailAty_ViewBinding(ReviseDetailAty target) {
    // The root is the window's decor view, so the layout has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviseDetailAty_ViewBinding(final ReviseDetailAty target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.detail_save, "method 'onClick'");
    viewDetailSave = view;
    // Debouncing stops a quick double tap on save from calling onClick twice.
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
    ReviseDetailAty target = this.target;
    // Throws if the bindings were already cleared, so unbind() must run once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;

    viewDetailSave.setOnClickListener(null);
    viewDetailSave = null;
  }
}
