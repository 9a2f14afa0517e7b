// Stand-in for AutoLayout's AutoUtils (not served): sizes given on a 750 x 1334 px design,
// scaled to this screen.
package com.zhy.autolayout.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class AutoUtils {

  /**
   * Fixed here; AutoLayout reads the design size from the manifest's meta-data.
   */
  private static final int DESIGN_WIDTH = 750;
  private static final int DESIGN_HEIGHT = 1334;

  public static int getPercentWidthSize(int designSize) {
    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
    return designSize * metrics.widthPixels / DESIGN_WIDTH;
  }

  public static int getPercentHeightSize(int designSize) {
    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
    return designSize * metrics.heightPixels / DESIGN_HEIGHT;
  }
}
