// Stand-in for the Baidu map SDK (not served).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class ReverseGeoCodeResult {
  /**
   * This class holds only city and district, whereas the SDK's address component also has
   * province, street and street-number fields.
   */
  public static class AddressComponent {
    public String city;
    public String district;
  }

  private final AddressComponent addressDetail = new AddressComponent();
  private final List<PoiInfo> poiList;

  ReverseGeoCodeResult(String[] place, List<PoiInfo> poiList) {
    addressDetail.city = place[2];
    addressDetail.district = place[3];
    this.poiList = poiList;
  }

  public AddressComponent getAddressDetail() {
    return addressDetail;
  }

  public List<PoiInfo> getPoiList() {
    return poiList;
  }
}
