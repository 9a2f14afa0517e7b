// Stand-in for the Baidu map SDK (not served).
// The map's state is its centre; the screen maps onto it at a fixed scale around the view's centre.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

  public static final int MAP_TYPE_NORMAL = 1;
  /** Degrees per pixel, about 11 m. */
  private static final double SCALE = 0.0001;

  public interface OnMapTouchListener {
    void onTouch(MotionEvent event);
  }

  public static class UiSettings {
    public void setZoomGesturesEnabled(boolean enabled) {}
  }

  public class Projection {
    /**
     * Uses a fixed scale, whereas the Baidu SDK's projection follows the current zoom level.
     */
    public LatLng fromScreenLocation(Point point) {
      int[] location = new int[2];
      view.getLocationInWindow(location);
      double dx = point.x - location[0] - view.getWidth() / 2.0;
      double dy = point.y - location[1] - view.getHeight() / 2.0;
      return new LatLng(center.latitude - dy * SCALE, center.longitude + dx * SCALE);
    }
  }

  private final MapView view;
  private LatLng center = new LatLng(39.9087, 116.3975);
  private OnMapTouchListener touchListener;
  private float lastX, lastY;

  BaiduMap(MapView view) {
    this.view = view;
  }

  public void setMapType(int type) {}

  public UiSettings getUiSettings() {
    return new UiSettings();
  }

  public Projection getProjection() {
    return new Projection();
  }

  public void setOnMapTouchListener(OnMapTouchListener listener) {
    touchListener = listener;
  }

  public void setMyLocationEnabled(boolean enabled) {}

  public void setMyLocationData(MyLocationData data) {}

  /**
   * Jumps to the target at once, where the Baidu SDK animates the move.
   */
  public void animateMapStatus(MapStatusUpdate update) {
    center = update.target;
  }

  /** A drag moves the map with the finger, so the centre moves the other way. */
  void onTouch(MotionEvent event) {
    if (event.getAction() != MotionEvent.ACTION_DOWN) {
      center = new LatLng(center.latitude + (event.getY() - lastY) * SCALE, center.longitude - (event.getX() - lastX) * SCALE);
    }
    lastX = event.getX();
    lastY = event.getY();
    if (touchListener != null) {
      touchListener.onTouch(event);
    }
  }
}
