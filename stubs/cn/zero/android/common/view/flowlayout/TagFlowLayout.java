// Stand-in for the cn.zero common library's tag layout (not served): a FlowLayout of the
// adapter's tags; a tap toggles a tag's selection, shown as the view's selected state.
package cn.zero.android.common.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.*;

public class TagFlowLayout extends FlowLayout {

  private TagAdapter<?> adapter;

  public TagFlowLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public <T> void setAdapter(TagAdapter<T> adapter) {
    this.adapter = adapter;
    adapter.layout = this;
    removeAllViews();
    for (int i = 0; i < adapter.getCount(); i++) {
      final int position = i;
      View view = adapter.getView(this, i, adapter.getItem(i));
      view.setOnClickListener(v -> {
        if (!adapter.selected.remove(position)) {
          adapter.selected.add(position);
        }
        showSelection();
      });
      addView(view);
    }
    showSelection();
  }

  public Set<Integer> getSelectedList() {
    return adapter == null ? new TreeSet<Integer>() : new TreeSet<>(adapter.selected);
  }

  void showSelection() {
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).setSelected(adapter.selected.contains(i));
    }
  }
}
