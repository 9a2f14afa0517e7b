/*
 * Receives the result of ImageCacheAsyncTask on the main thread: either the cached file or the
 * exception that stopped the download.
 */
package com.milatec.frame.image.cache;

import java.io.File;

public interface CacheCallback {

    void onCacheSuccess(File file);

    void onCacheFailed(Exception e);
}
