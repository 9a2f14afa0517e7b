// Stand-in for the cn.zero common library (not served).
package cn.zero.android.common.util;

import java.util.List;

public class ListUtils {

  public static int getSize(List<?> list) {
    return list == null ? 0 : list.size();
  }

  public static boolean isEmpty(List<?> list) {
    return getSize(list) == 0;
  }

  /** The items joined with commas. */
  public static String join(List<?> list) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < getSize(list); i++) {
      sb.append(i == 0 ? "" : ",").append(list.get(i));
    }
    return sb.toString();
  }
}
