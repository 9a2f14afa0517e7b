// Stand-in for the Baidu location SDK (not served).
// start() reports the LocationManager's newest last known fix, with the city of the nearest place in
// the GeoCoder stand-in's table, on the main thread; stop() ends it.
package com.baidu.location;

import android.content.Context;
import android.location.*;
import android.os.*;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;

import java.util.*;

public class LocationClient {
  private final LocationManager manager;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final List<BDLocationListener> listeners = new ArrayList<>();
  private boolean started;

  public LocationClient(Context context) {
    manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  }

  /**
   * Ignored here, unlike the Baidu SDK, which applies these options, coordinate type included.
   */
  public void setLocOption(LocationClientOption option) {}

  public void registerLocationListener(BDLocationListener listener) {
    listeners.add(listener);
  }

  /**
   * Reports the newest cached fix once and requests none, unlike the Baidu SDK.
   */
  public void start() {
    started = true;
    Location fix = null;
    try {
      for (String provider : manager.getProviders(true)) {
        Location location = manager.getLastKnownLocation(provider);
        if (location != null && (fix == null || location.getTime() > fix.getTime())) {
          fix = location;
        }
      }
    } catch (SecurityException e) {
      // no location permission: no fix
    }
    if (fix != null) {
      LatLng point = new LatLng(fix.getLatitude(), fix.getLongitude());
      BDLocation location = new BDLocation(point.latitude, point.longitude, GeoCoder.nearest(point)[2]);
      handler.post(() -> {
        for (BDLocationListener listener : listeners) {
          if (started) {
            listener.onReceiveLocation(location);
          }
        }
      });
    }
  }

  public void stop() {
    started = false;
  }
}
