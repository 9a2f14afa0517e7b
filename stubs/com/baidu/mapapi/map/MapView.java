// Stand-in for the Baidu map SDK (not served).
// A blank view: it draws no map, but a drag pans the BaiduMap's centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.*;

public class MapView extends View {
  private final BaiduMap map = new BaiduMap(this);

  public MapView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setBackgroundColor(Color.rgb(232, 240, 224));
  }

  public BaiduMap getMap() {
    return map;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    map.onTouch(event);
    return true;
  }
}
