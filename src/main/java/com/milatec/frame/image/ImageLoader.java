/*
 * Wraps Glide 3 image requests behind static helpers that load a URL, resource id or local file
 * into an ImageView, as a plain bitmap, an animated GIF, or a bitmap cut to a circle or rounded
 * corners. Each newer method takes a RequestManager from the caller, builds a typed request,
 * optionally applies a center crop, then sets one drawable as both placeholder and error image
 * before calling into(). The trailing boolean varargs is only read at index 0, so leaving it out
 * means no crop. The deprecated overloads do the same work but obtain a RequestManager with
 * Glide.with(context) on every call and offer no crop flag. loadUrl2File instead hands the URL to
 * ImageCacheAsyncTask and reports only through the CacheCallback.
 */
package com.milatec.frame.image;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.RawRes;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.milatec.frame.image.cache.CacheCallback;
import com.milatec.frame.image.cache.ImageCacheAsyncTask;
import com.milatec.frame.image.transform.GlideCircleTransform;
import com.milatec.frame.image.transform.GlideRoundTransform;

import java.io.File;

public class ImageLoader {

    /** 联网加载图片 */
    public static void loadUrl2Image(RequestManager glide, String url, ImageView imageView, @DrawableRes int loadingImage, boolean... isCrop) {
        // asBitmap forces a single static bitmap, so a GIF URL is shown as its first frame rather
        // than animated.
        BitmapTypeRequest<String> request = glide.load(url).asBitmap();
        // The crop call's return value is dropped; this relies on the Glide 3 builder updating the
        // same request object that the chain below continues from.
        if (isCrop.length > 0 && isCrop[0]) request.centerCrop();
        // One drawable serves as both placeholder and error image; DiskCacheStrategy.ALL keeps
        // both the downloaded source and the transformed result on disk.
        request.placeholder(loadingImage)   // 加载中的图片
               .error(loadingImage)  // 加载失败的图片
               .diskCacheStrategy(DiskCacheStrategy.ALL)   // 磁盘缓存
               .into(imageView);
    }

    /** 加载本地资源图片 */
    public static void loadResId2Image(RequestManager glide, @RawRes @DrawableRes int resId, ImageView imageView, @DrawableRes int loadingImage, boolean... isCrop) {
        // The id may name a raw or a drawable resource, and it goes through the same bitmap, crop
        // and caching steps as the URL variant.
        BitmapTypeRequest<Integer> request = glide.load(resId).asBitmap();
        if (isCrop.length > 0 && isCrop[0]) request.centerCrop();
        request.placeholder(loadingImage)   // 加载中的图片
               .error(loadingImage)  // 加载失败的图片
               .diskCacheStrategy(DiskCacheStrategy.ALL)   // 磁盘缓存
               .into(imageView);
    }

    /** 加载本地文件图片 */
    public static void loadFile2Image(RequestManager glide, File file, ImageView imageView, @DrawableRes int loadingImage, boolean... isCrop) {
        // No disk cache strategy is set for files, so the library's default caching applies to
        // this request.
        BitmapTypeRequest<File> request = glide.load(file).asBitmap();
        if (isCrop.length > 0 && isCrop[0]) request.centerCrop();
        request.placeholder(loadingImage)   // 加载中的图片
               .error(loadingImage)  // 加载失败的图片
               .into(imageView);
    }

    /** 联网加载 gif 图片 */
    public static void loadUrl2Gif(RequestManager glide, String url, ImageView imageView, @DrawableRes int loadingImage, boolean... isCrop) {
        // asGif decodes the data only as an animated GIF, and center crop is applied to the GIF
        // frames when the flag is set.
        GifTypeRequest<String> request = glide.load(url).asGif();
        if (isCrop.length > 0 && isCrop[0]) request.centerCrop();
        request.placeholder(loadingImage)   // 加载中的图片
               .error(loadingImage)  // 加载失败的图片
               .diskCacheStrategy(DiskCacheStrategy.ALL)   // 磁盘缓存
               .into(imageView);
    }

    /** 联网加载圆形图片 */
    public static void loadUrl2CircleImage(RequestManager glide, String url, ImageView imageView, @DrawableRes int loadingImage, boolean... isCrop) {
        BitmapTypeRequest<String> request = glide.load(url).asBitmap();
        // Transforms run in the order given, so with the flag the bitmap is first cropped to fill
        // the view and then cut by GlideCircleTransform. Without the flag the circle transform
        // gets the whole bitmap. CenterCrop needs a Context, which comes from the target view.
        if (isCrop.length > 0 && isCrop[0]) request.transform(new CenterCrop(imageView.getContext()), new GlideCircleTransform());
        else request.transform(new GlideCircleTransform());
        request.placeholder(loadingImage)   // 加载中的图片
               .error(loadingImage)  // 加载失败的图片
               .diskCacheStrategy(DiskCacheStrategy.ALL)   // 磁盘缓存
               .into(imageView);
    }

    /** 加载本地圆形图片 */
    public static void loadResId2CircleImage(RequestManager glide, int resId, ImageView imageView, @DrawableRes int loadingImage, boolean... isCrop) {
        // Same crop-then-circle order as loadUrl2CircleImage, but the source is a resource id.
        BitmapTypeRequest<Integer> request = glide.load(resId).asBitmap();
        if (isCrop.length > 0 && isCrop[0]) request.transform(new CenterCrop(imageView.getContext()), new GlideCircleTransform());
        else request.transform(new GlideCircleTransform());
        request.placeholder(loadingImage)   // 加载中的图片
               .error(loadingImage)  // 加载失败的图片
               .diskCacheStrategy(DiskCacheStrategy.ALL)   // 磁盘缓存
               .into(imageView);
    }

    /** 联网加载圆角图片 */
    public static void loadUrl2RoundImage(RequestManager glide, String url, ImageView imageView, @DrawableRes int loadingImage, int radius, boolean... isCrop) {
        BitmapTypeRequest<String> request = glide.load(url).asBitmap();
        // radius goes to GlideRoundTransform unchanged; with the flag, cropping happens before the
        // corners are rounded.
        if (isCrop.length > 0 && isCrop[0]) request.transform(new CenterCrop(imageView.getContext()), new GlideRoundTransform(radius));
        else request.transform(new GlideRoundTransform(radius));
        request.placeholder(loadingImage)   // 加载中的图片
               .error(loadingImage)  // 加载失败的图片
               .diskCacheStrategy(DiskCacheStrategy.ALL)   // 磁盘缓存
               .into(imageView);
    }

    /** 加载本地圆角图片 */
    public static void loadResId2RoundImage(RequestManager glide, int resId, ImageView imageView, @DrawableRes int loadingImage, int radius, boolean... isCrop) {
        // Resource-id version of the rounded load, with the same transform order.
        BitmapTypeRequest<Integer> request = glide.load(resId).asBitmap();
        if (isCrop.length > 0 && isCrop[0]) request.transform(new CenterCrop(imageView.getContext()), new GlideRoundTransform(radius));
        else request.transform(new GlideRoundTransform(radius));
        request.placeholder(loadingImage)   // 加载中的图片
               .error(loadingImage)  // 加载失败的图片
               .diskCacheStrategy(DiskCacheStrategy.ALL)   // 磁盘缓存
               .into(imageView);
    }

    /** 根据 url 加载得到文件 */
    public static void loadUrl2File(RequestManager glide, final String url, CacheCallback callback) {
        // The download runs in an AsyncTask, so this returns at once and the file reaches the
        // caller only through callback; AsyncTask.execute is meant to be called from the main
        // thread.
        new ImageCacheAsyncTask(glide, callback).execute(url);
    }


    ///////////////////////////////////////////////////////////////////////////////////////////
    ///// @Deprecated
    ///////////////////////////////////////////////////////////////////////////////////////////

    /**
     * @deprecated 可以传入已有的RequestManager
     *
     * @see #loadUrl2Image(RequestManager, String, ImageView, int, boolean...)
     */
    @Deprecated
    public static void loadUrl2Image(Context context, String url, ImageView imageView, @DrawableRes int loadingImage) {
        // No asBitmap call here, so the request keeps Glide's default drawable type instead of
        // forcing a static bitmap.
        Glide.with(context)
             .load(url)
             .placeholder(loadingImage)   // 加载中的图片
             .error(loadingImage)  // 加载失败的图片
             .diskCacheStrategy(DiskCacheStrategy.ALL)   // 磁盘缓存
             .into(imageView);
    }

    /**
     * @deprecated 可以传入已有的RequestManager
     *
     * @see #loadResId2Image(RequestManager, int, ImageView, int, boolean...)
     */
    @Deprecated
    public static void loadResId2Image(Context context, @RawRes @DrawableRes int resId, ImageView imageView, @DrawableRes int loadingImage) {
        Glide.with(context)
             .load(resId)
             .placeholder(loadingImage)   // 加载中的图片
             .error(loadingImage)  // 加载失败的图片
             .diskCacheStrategy(DiskCacheStrategy.ALL)   // 磁盘缓存
             .into(imageView);
    }

    /**
     * @deprecated 可以传入已有的RequestManager
     *
     * @see #loadFile2Image(RequestManager, File, ImageView, int, boolean...)
     */
    @Deprecated
    public static void loadFile2Image(Context context, File file, ImageView imageView, @DrawableRes int loadingImage) {
        // Like the RequestManager version, this sets no disk cache strategy for local files.
        Glide.with(context)
             .load(file)
             .placeholder(loadingImage)   // 加载中的图片
             .error(loadingImage)  // 加载失败的图片
             .into(imageView);
    }

    /**
     * @deprecated 可以传入已有的RequestManager
     *
     * @see #loadUrl2Gif(RequestManager, String, ImageView, int, boolean...)
     */
    @Deprecated
    public static void loadUrl2Gif(Context context, String url, ImageView imageView, @DrawableRes int loadingImage) {
        // Unlike the newer GIF method, there is no crop option here.
        Glide.with(context)
             .load(url)
             .asGif()
             .placeholder(loadingImage)   // 加载中的图片
             .error(loadingImage)  // 加载失败的图片
             .diskCacheStrategy(DiskCacheStrategy.ALL)   // 磁盘缓存
             .into(imageView);
    }

    /**
     * @deprecated 可以传入已有的RequestManager
     *
     * @see #loadResId2Image(RequestManager, int, ImageView, int, boolean...)
     */
    @Deprecated
    public static void loadResId2Gif(Context context, @RawRes @DrawableRes int resId, ImageView imageView, @DrawableRes int loadingImage) {
        // Same GIF decode path as loadUrl2Gif, but for a raw or drawable resource id.
        Glide.with(context)
             .load(resId)
             .asGif()
             .placeholder(loadingImage)   // 加载中的图片
             .error(loadingImage)  // 加载失败的图片
             .diskCacheStrategy(DiskCacheStrategy.ALL)   // 磁盘缓存
             .into(imageView);
    }

    /**
     * @deprecated 可以传入已有的RequestManager
     *
     * @see #loadUrl2CircleImage(RequestManager, String, ImageView, int, boolean...)
     */
    @Deprecated
    public static void loadUrl2CircleImage(Context context, String url, ImageView imageView, @DrawableRes int loadingImage) {
        // Only the circle transform is applied, so the whole image is masked without a crop first.
        Glide.with(context)
             .load(url)
             .transform(new GlideCircleTransform())
             .placeholder(loadingImage)   // 加载中的图片
             .error(loadingImage)  // 加载失败的图片
             .diskCacheStrategy(DiskCacheStrategy.ALL)   // 磁盘缓存
             .into(imageView);
    }

    /**
     * @deprecated 可以传入已有的RequestManager
     *
     * @see #loadResId2CircleImage(RequestManager, int, ImageView, int, boolean...)
     */
    @Deprecated
    public static void loadResId2CircleImage(Context context, @RawRes @DrawableRes int resId, ImageView imageView, @DrawableRes int loadingImage) {
        Glide.with(context)
             .load(resId)
             .transform(new GlideCircleTransform())
             .placeholder(loadingImage)   // 加载中的图片
             .error(loadingImage)  // 加载失败的图片
             .diskCacheStrategy(DiskCacheStrategy.ALL)   // 磁盘缓存
             .into(imageView);
    }

    /**
     * @deprecated 可以传入已有的RequestManager
     *
     * @see #loadUrl2RoundImage(RequestManager, String, ImageView, int, int, boolean...)
     */
    @Deprecated
    public static void loadUrl2RoundImage(Context context, String url, ImageView imageView, @DrawableRes int loadingImage, int radius) {
        // The rounded-corner transform is applied to the uncropped image.
        Glide.with(context)
             .load(url)
             .transform(new GlideRoundTransform(radius))
             .placeholder(loadingImage)   // 加载中的图片
             .error(loadingImage)  // 加载失败的图片
             .diskCacheStrategy(DiskCacheStrategy.ALL)   // 磁盘缓存
             .into(imageView);
    }

    /**
     * @deprecated 可以传入已有的RequestManager
     *
     * @see #loadResId2RoundImage(RequestManager, int, ImageView, int, int, boolean...)
     */
    @Deprecated
    public static void loadResId2RoundImage(Context context, @RawRes @DrawableRes int resId, ImageView imageView, @DrawableRes int loadingImage, int radius) {
        Glide.with(context)
             .load(resId)
             .transform(new GlideRoundTransform(radius))
             .placeholder(loadingImage)   // 加载中的图片
             .error(loadingImage)  // 加载失败的图片
             .diskCacheStrategy(DiskCacheStrategy.ALL)   // 磁盘缓存
             .into(imageView);
    }

    /**
     * @deprecated 可以传入已有的RequestManager
     *
     * @see #loadUrl2File(RequestManager, String, CacheCallback)
     */
    @Deprecated
    public static void loadUrl2File(Context context, final String url, CacheCallback callback) {
        // Uses the Context-taking ImageCacheAsyncTask constructor; results still arrive only
        // through callback.
        new ImageCacheAsyncTask(context, callback).execute(url);
    }

}
