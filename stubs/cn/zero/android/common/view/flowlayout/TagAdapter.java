// Stand-in for the cn.zero common library's tag adapter (not served): the tags' data, their views
// and which positions are selected.
package cn.zero.android.common.view.flowlayout;

import android.view.View;

import java.util.*;

public abstract class TagAdapter<T> {

  private final List<T> datas;
  final Set<Integer> selected = new TreeSet<>();
  TagFlowLayout layout;

  public TagAdapter(List<T> datas) {
    this.datas = datas;
  }

  public abstract View getView(FlowLayout parent, int position, T t);

  public int getCount() {
    return datas == null ? 0 : datas.size();
  }

  public T getItem(int position) {
    return datas.get(position);
  }

  public void setSelectedList(Set<Integer> positions) {
    selected.clear();
    selected.addAll(positions);
    if (layout != null) {
      layout.showSelection();
    }
  }
}
