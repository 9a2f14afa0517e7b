// Stand-in for the Baidu map SDK (not served).
// It answers from a small place table, on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.*;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.*;

public class GeoCoder {
  /** name, address, city, district, latitude, longitude */
  private static final String[][] PLACES = {
      {"天安门广场", "东长安街", "北京市", "东城区", "39.9055", "116.3976"},
      {"王府井步行街", "王府井大街", "北京市", "东城区", "39.9110", "116.4105"},
      {"西单大悦城", "西单北大街131号", "北京市", "西城区", "39.9100", "116.3735"},
      {"人民广场", "人民大道", "上海市", "黄浦区", "31.2317", "121.4737"},
  };
  private static final double NEAR_METRES = 5000;

  private final Handler handler = new Handler(Looper.getMainLooper());
  private OnGetGeoCoderResultListener listener;

  public static GeoCoder newInstance() {
    return new GeoCoder();
  }

  public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
    this.listener = listener;
  }

  /** The places near the point, nearest first, with the nearest one's city and district. */
  public void reverseGeoCode(ReverseGeoCodeOption option) {
    List<PoiInfo> near = new ArrayList<>();
    for (String[] place : PLACES) {
      if (distance(option.location, poi(place).location) < NEAR_METRES) {
        near.add(poi(place));
      }
    }
    near.sort(Comparator.comparingDouble(poi -> distance(option.location, poi.location)));
    // City and district come from the nearest table row however far away it is, unlike Baidu's
    // server lookup, which names the point's real city.
    ReverseGeoCodeResult result = new ReverseGeoCodeResult(nearest(option.location), near);
    handler.post(() -> listener.onGetReverseGeoCodeResult(result));
  }

  /** The first place in the city whose name holds the keyword. */
  public void geocode(GeoCodeOption option) {
    LatLng found = null;
    for (String[] place : PLACES) {
      // Matches the keyword against table names only, so any other address gives a null location,
      // unlike Baidu's server geocoding.
      if (found == null && (option.city == null || place[2].startsWith(option.city)) && place[0].contains(option.address)) {
        found = poi(place).location;
      }
    }
    GeoCodeResult result = new GeoCodeResult(found);
    handler.post(() -> listener.onGetGeoCodeResult(result));
  }

  public static String[] nearest(LatLng point) {
    String[] best = PLACES[0];
    for (String[] place : PLACES) {
      if (distance(point, poi(place).location) < distance(point, poi(best).location)) {
        best = place;
      }
    }
    return best;
  }

  private static PoiInfo poi(String[] place) {
    PoiInfo poi = new PoiInfo();
    poi.name = place[0];
    poi.address = place[1];
    poi.location = new LatLng(Double.parseDouble(place[4]), Double.parseDouble(place[5]));
    return poi;
  }

  /** Metres, flat-earth: fine within a city. */
  private static double distance(LatLng a, LatLng b) {
    double dy = (a.latitude - b.latitude) * 111320;
    double dx = (a.longitude - b.longitude) * 111320 * Math.cos(Math.toRadians(a.latitude));
    return Math.sqrt(dx * dx + dy * dy);
  }
}
