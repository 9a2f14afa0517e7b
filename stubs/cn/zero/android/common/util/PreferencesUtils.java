// Stand-in for the cn.zero common library (not served): the app's default shared preferences.
package cn.zero.android.common.util;

import android.content.*;

public class PreferencesUtils {

  private static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
  }

  public static String getString(Context context, String key) {
    return prefs(context).getString(key, null);
  }

  public static void putString(Context context, String key, String value) {
    prefs(context).edit().putString(key, value).apply();
  }

  public static boolean getBoolean(Context context, String key, boolean defaultValue) {
    return prefs(context).getBoolean(key, defaultValue);
  }

  public static void putBoolean(Context context, String key, boolean value) {
    prefs(context).edit().putBoolean(key, value).apply();
  }
}
