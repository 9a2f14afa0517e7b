/*
 * Binds FeedbackAty's phone and content fields by id and forwards clicks on the submit view to the
 * activity's onClick. unbind() reverses both so the activity can be released.
 */
package com.milatec.garbagekingrecovery.ui.mine.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.garbagekingrecovery.R;

public class FeedbackAty_ViewBinding implements Unbinder {
  private FeedbackAty target;

  private View viewFeedbackSubmit;

  @UiThread
  public FeedbackAty_ViewBinding(FeedbackAty target) {
    // Searches from the window's decor view, so the layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackAty_ViewBinding(final FeedbackAty target, View source) {
    this.target = target;

    View view;
    target.etxtPhone = Utils.findRequiredViewAsType(source, R.id.feedback_phone, "field 'etxtPhone'", EditText.class);
    target.etxtContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'etxtContent'", EditText.class);
    // Only the click is bound here. The submit view has no field on the activity and is held
    // locally so unbind() can clear its listener.
    view = Utils.findRequiredView(source, R.id.feedback_submit, "method 'onClick'");
    viewFeedbackSubmit = view;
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
    FeedbackAty target = this.target;
    // Calling unbind() twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etxtPhone = null;
    target.etxtContent = null;

    viewFeedbackSubmit.setOnClickListener(null);
    viewFeedbackSubmit = null;
  }
}
