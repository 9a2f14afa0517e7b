/*
 * Binds GuideAty's banner and experience text view from the layout and forwards debounced taps on
 * that text view to the activity's onClick. The same view is both stored as a field and used as
 * the click source, so unbind clears the field and also removes its listener.
 */
package com.milatec.garbagekingrecovery.ui.loading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.banner.ConvenientBanner;

import com.milatec.garbagekingrecovery.R;

public class GuideAty_ViewBinding implements Unbinder {
  private GuideAty target;

  private View viewGuideExperience;

  @UiThread
  public GuideAty_ViewBinding(GuideAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideAty_ViewBinding(final GuideAty target, View source) {
    this.target = target;

    View view;
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.guide, "field 'convenientBanner'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.guide_experience, "field 'textView' and method 'onClick'");
    // The view found once above is cast to TextView here, so the guide_experience id must point to
    // a TextView or binding throws.
    target.textView = Utils.castView(view, R.id.guide_experience, "field 'textView'", TextView.class);
    viewGuideExperience = view;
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
    GuideAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields means a repeated unbind hits the check above and
    // throws.
    this.target = null;

    target.convenientBanner = null;
    target.textView = null;

    viewGuideExperience.setOnClickListener(null);
    viewGuideExperience = null;
  }
}
