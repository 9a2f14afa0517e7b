// Stand-in for the cn.zero common library (not served): the app's cache folders.
package cn.zero.android.common.util;

import org.xutils.x;

import java.io.File;

public class FileManager {

  public static String getCompressFilePath() {
    File dir = new File(x.app().getCacheDir(), "compress");
    dir.mkdirs();
    return dir.getAbsolutePath();
  }

  /** Deletes everything under the cache folder but the folders themselves. */
  public static void clearCacheFiles() {
    delete(x.app().getCacheDir());
  }

  private static void delete(File dir) {
    File[] files = dir.listFiles();
    if (files != null) {
      for (File file : files) {
        delete(file);
        if (file.isFile()) {
          file.delete();
        }
      }
    }
  }
}
