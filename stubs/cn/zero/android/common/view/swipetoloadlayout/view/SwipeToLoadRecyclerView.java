// Stand-in for the cn.zero common library's list (not served): a RecyclerView whose empty view shows
// while the adapter has no items.
package cn.zero.android.common.view.swipetoloadlayout.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class SwipeToLoadRecyclerView extends RecyclerView {
  private View emptyView;

  public SwipeToLoadRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RecyclerView getRecyclerView() {
    return this;
  }

  public void setEmptyView(View emptyView) {
    this.emptyView = emptyView;
  }

  @Override
  public void setAdapter(Adapter adapter) {
    super.setAdapter(adapter);
    adapter.registerAdapterDataObserver(new AdapterDataObserver() {
      @Override
      public void onChanged() {
        emptyView.setVisibility(adapter.getItemCount() == 0 ? VISIBLE : GONE);
      }
    });
    emptyView.setVisibility(adapter.getItemCount() == 0 ? VISIBLE : GONE);
  }
}
