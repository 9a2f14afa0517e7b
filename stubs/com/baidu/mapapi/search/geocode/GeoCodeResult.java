// Stand-in for the Baidu map SDK (not served).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class GeoCodeResult {
  private final LatLng location;

  GeoCodeResult(LatLng location) {
    this.location = location;
  }

  /** Null when nothing was found. */
  public LatLng getLocation() {
    return location;
  }
}
