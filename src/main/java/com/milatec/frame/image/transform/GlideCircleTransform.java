/*
 * Glide transformation that crops a bitmap to its centred square and draws that square as an
 * anti-aliased circle.
 */
package com.milatec.frame.image.transform;

import android.graphics.*;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import org.xutils.x;

public class GlideCircleTransform extends BitmapTransformation {

    public GlideCircleTransform() {
        super(x.app());
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // For a 200x300 source, size is 200 and the shader shifts up by 50, so the middle 200x200
        // block fills a circle of radius 100.
        matrix.setTranslate(-(toTransform.getWidth() - size) / 2f, -(toTransform.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float radius = size / 2f;
        new Canvas(result).drawCircle(radius, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The transformation takes no parameters, so the class name alone serves as Glide's cache
        // key for it.
        return getClass().getName();
    }
}
