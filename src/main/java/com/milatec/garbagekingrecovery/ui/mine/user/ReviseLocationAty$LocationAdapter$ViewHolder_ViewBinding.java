/*
 * Copies the four views of a location list row, found by id in the inflated row, into the matching
 * fields of the adapter's view holder. unbind sets those fields back to null. The binding keeps
 * its target until unbind runs, so a second unbind call throws.
 */
package com.milatec.garbagekingrecovery.ui.mine.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.garbagekingrecovery.R;

public class ReviseLocationAty$LocationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReviseLocationAty.LocationAdapter.ViewHolder target;

  @UiThread
  public ReviseLocationAty$LocationAdapter$ViewHolder_ViewBinding(
      ReviseLocationAty.LocationAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the row layout lacks the id or holds a view of another type, and the
    // quoted field name appears in that error.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.location_content, "field 'linearLayout'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.location_address, "field 'tvAddress'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.location_flag, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviseLocationAty.LocationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.tvName = null;
    target.tvAddress = null;
    target.imageView = null;
  }
}
