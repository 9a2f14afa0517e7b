/*
 * Connects SettingsAty to its layout: it binds the version label and sends clicks from the update,
 * clear, feedback, about and exit views to one onClick. That method must tell them apart by view
 * id. Each clickable view is stored so unbind() can remove its listener.
 */
package com.milatec.garbagekingrecovery.ui.mine.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.garbagekingrecovery.R;

public class SettingsAty_ViewBinding implements Unbinder {
  private SettingsAty target;

  private View viewSettingsUpdate;
  private View viewSettingsClear;
  private View viewSettingsFeedback;
  private View viewSettingsAbout;
  private View viewSettingsExit;

  @UiThread
  public SettingsAty_ViewBinding(SettingsAty target) {
    // The decor view is the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsAty_ViewBinding(final SettingsAty target, View source) {
    this.target = target;

    View view;
    // tvVersion is the only view the activity holds as a field; the five buttons reach it only
    // through their clicks.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.settings_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_update, "method 'onClick'");
    viewSettingsUpdate = view;
    // Each listener is a DebouncingOnClickListener, so a fast double tap on exit or clear reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredView throws if the id is absent, so removing any of these ids from the layout
    // makes binding fail.
    view = Utils.findRequiredView(source, R.id.settings_clear, "method 'onClick'");
    viewSettingsClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_feedback, "method 'onClick'");
    viewSettingsFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_about, "method 'onClick'");
    viewSettingsAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_exit, "method 'onClick'");
    viewSettingsExit = view;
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
    SettingsAty target = this.target;
    // Guards against a second unbind(). The target is cleared before anything else, so a repeat
    // call is caught right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;

    viewSettingsUpdate.setOnClickListener(null);
    viewSettingsUpdate = null;
    viewSettingsClear.setOnClickListener(null);
    viewSettingsClear = null;
    viewSettingsFeedback.setOnClickListener(null);
    viewSettingsFeedback = null;
    viewSettingsAbout.setOnClickListener(null);
    viewSettingsAbout = null;
    viewSettingsExit.setOnClickListener(null);
    viewSettingsExit = null;
  }
}
