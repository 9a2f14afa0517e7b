// Stand-in for the Baidu map SDK (not served).
// The blank map draws no location dot, so the data is not kept.
package com.baidu.mapapi.map;

public class MyLocationData {
  public static class Builder {
    public Builder latitude(double latitude) { return this; }
    public Builder longitude(double longitude) { return this; }
    public MyLocationData build() { return new MyLocationData(); }
  }
}
