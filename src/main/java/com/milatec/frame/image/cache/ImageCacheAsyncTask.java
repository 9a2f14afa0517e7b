/*
 * Fetches one image url into Glide's disk cache on a background thread and reports the result to a
 * CacheCallback on the main thread. doInBackground blocks on Glide's download; on any exception it
 * stores that exception in error and returns null. onPostExecute then calls the success or failure
 * callback depending on whether the file is null.
 */
package com.milatec.frame.image.cache;

import android.content.Context;
import android.os.AsyncTask;

import com.bumptech.glide.*;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * 通过 Glide 下载图片到它的磁盘缓存，把缓存文件交给 CacheCallback
 */
public class ImageCacheAsyncTask extends AsyncTask<String, Void, File> {

    private final RequestManager glide;
    private final CacheCallback callback;
    private Exception error;

    public ImageCacheAsyncTask(RequestManager glide, CacheCallback callback) {
        this.glide = glide;
        this.callback = callback;
    }

    public ImageCacheAsyncTask(Context context, CacheCallback callback) {
        this(Glide.with(context), callback);
    }

    @Override
    protected File doInBackground(String... params) {
        try {
            // Only params[0] is used; if no url is passed, the index exception is caught like any
            // other and reported as a failure.
            return glide.load(params[0]).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file != null) {
            callback.onCacheSuccess(file);
        } else {
            callback.onCacheFailed(error);
        }
    }
}
