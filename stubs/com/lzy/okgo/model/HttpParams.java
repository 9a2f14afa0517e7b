// Stand-in for OkGo's HttpParams (not served): the form fields and files of a request, which
// com.milatec.frame.web.ApiTool sends with okhttp.
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;

public class HttpParams {

  /**
   * One value per key; OkGo keeps a list per key.
   */
  public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
  public final LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

  /** A null value is left out. */
  public void put(String key, String value) {
    if (value != null) {
      urlParamsMap.put(key, value);
    }
  }

  public void put(String key, double value) {
    urlParamsMap.put(key, String.valueOf(value));
  }

  public void put(String key, File file) {
    fileParamsMap.put(key, file);
  }
}
