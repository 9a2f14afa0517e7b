/*
 * Connects ReviseLocationAty to its layout. It binds the map view, imgvYuan, the address list and
 * an empty-state text, and sends clicks from the back, location and searching views to one
 * onClick. The three click views are kept so unbind() can strip their listeners and release the
 * activity.
 */
package com.milatec.garbagekingrecovery.ui.mine.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import com.baidu.mapapi.map.MapView;

import com.milatec.garbagekingrecovery.R;

public class ReviseLocationAty_ViewBinding implements Unbinder {
  private ReviseLocationAty target;

  private View viewLocationBack;
  private View viewLocation;
  private View viewLocationSearching;

  @UiThread
  public ReviseLocationAty_ViewBinding(ReviseLocationAty target) {
    // Binds against the decor view, so the content must be set before this is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviseLocationAty_ViewBinding(final ReviseLocationAty target, View source) {
    this.target = target;

    View view;
    // Each lookup finds and casts in one step; a missing id or a view of another type throws while
    // binding.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    target.imgvYuan = Utils.findRequiredViewAsType(source, R.id.location_imgv_yuan, "field 'imgvYuan'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.location_addresses, "field 'recyclerView'", SwipeToLoadRecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.location_empty, "field 'textView'", TextView.class);
    // The back view has no activity field; it is looked up only to carry the click listener.
    view = Utils.findRequiredView(source, R.id.location_back, "method 'onClick'");
    viewLocationBack = view;
    // Every click listener debounces, so a quick repeated tap on back, location or search reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location, "method 'onClick'");
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_searching, "method 'onClick'");
    viewLocationSearching = view;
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
    ReviseLocationAty target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the map view and the list once
    // bindings are released.
    target.mapView = null;
    target.imgvYuan = null;
    target.recyclerView = null;
    target.textView = null;

    viewLocationBack.setOnClickListener(null);
    viewLocationBack = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewLocationSearching.setOnClickListener(null);
    viewLocationSearching = null;
  }
}
