/*
 * View binding for MainAty, which ButterKnife loads by name when the screen calls
 * ButterKnife.bind(this). The constructor copies the drawer, navigation view, head image and
 * nickname views into MainAty's fields. It also gives seven clickable views a listener that
 * forwards to MainAty.onClick. unbind later clears all of these, so MainAty holds no views after
 * it is destroyed. Every id is required: if the layout lacks one, the constructor throws an error
 * naming the field or method.
 */
package com.milatec.garbagekingrecovery.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.garbagekingrecovery.R;

public class MainAty_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; it also serves as the flag showing whether unbind has already run.
   */
  private MainAty target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View viewIndexMenu;
  private View viewIndexDetail;
  private View viewIndexClassify;
  private View viewIndexLocation;
  private View viewIndexEditHead;
  private View viewIndexEditNickname;
  private View viewIndexEditSex;

  @UiThread
  public MainAty_ViewBinding(MainAty target) {
    // When no source view is given, lookups start from the window's decor view, which covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainAty_ViewBinding(final MainAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts the view; the quoted text appears in the error
    // if the id is missing or has another type.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.drawer_navigation, "field 'navigationView'", NavigationView.class);
    target.imgvHead = Utils.findRequiredViewAsType(source, R.id.index_head, "field 'imgvHead'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.index_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.index_menu, "method 'onClick'");
    viewIndexMenu = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has posted its
    // re-enable, so rapid taps lead to one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so one onClick in MainAty serves all seven views and can tell
        // them apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_detail, "method 'onClick'");
    viewIndexDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_classify, "method 'onClick'");
    viewIndexClassify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_location, "method 'onClick'");
    viewIndexLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_edit_head, "method 'onClick'");
    viewIndexEditHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_edit_nickname, "method 'onClick'");
    viewIndexEditNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_edit_sex, "method 'onClick'");
    viewIndexEditSex = view;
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
    MainAty target = this.target;
    // A second unbind throws, so it must be called exactly once; BaseActivity calls it once, in
    // onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected along with the activity, and any later use
    // of them fails fast with null.
    target.drawerLayout = null;
    target.navigationView = null;
    target.imgvHead = null;
    target.tvNickname = null;

    // Listeners are removed because each one holds a reference to the target activity.
    viewIndexMenu.setOnClickListener(null);
    viewIndexMenu = null;
    viewIndexDetail.setOnClickListener(null);
    viewIndexDetail = null;
    viewIndexClassify.setOnClickListener(null);
    viewIndexClassify = null;
    viewIndexLocation.setOnClickListener(null);
    viewIndexLocation = null;
    viewIndexEditHead.setOnClickListener(null);
    viewIndexEditHead = null;
    viewIndexEditNickname.setOnClickListener(null);
    viewIndexEditNickname = null;
    viewIndexEditSex.setOnClickListener(null);
    viewIndexEditSex = null;
  }
}
