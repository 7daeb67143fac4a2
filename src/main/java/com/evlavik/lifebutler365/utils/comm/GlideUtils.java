package com.evlavik.lifebutler365.utils.comm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 图片加载 (Glide 3): plain and circular images from a URL, a local path or a resource.
 */
public class GlideUtils {

    /** Loads a remote URL or a local file path. */
    public static void showImg(ImageView iv, String urlOrPath) {
        // with() and the view's context tie the load to that activity's lifecycle.
        Glide.with(iv.getContext()).load(urlOrPath).into(iv);
    }

    /** Shows a resource image. */
    public static void showImg(ImageView iv, int resId) {
        Glide.with(iv.getContext()).load(resId).into(iv);
    }

    /** Loads a URL, showing the placeholder while loading and when it fails. */
    public static void showImg(ImageView iv, int placeholderResId, String url) {
        // The same image serves as placeholder while loading and as the error image.
        Glide.with(iv.getContext()).load(url).placeholder(placeholderResId).error(placeholderResId).into(iv);
    }

    /** Shows a resource image cut to a circle. */
    public static void circleImg(ImageView iv, int resId) {
        Context context = iv.getContext();
        // The cache key of the transformation is getId, not the object, so a new instance per call
        // still hits the cache.
        Glide.with(context).load(resId).transform(new CircleTransform(context)).into(iv);
    }

    /** Loads a URL cut to a circle, showing the placeholder while loading and when it fails. */
    public static void circleImg(ImageView iv, int placeholderResId, String url) {
        Context context = iv.getContext();
        Glide.with(context).load(url).placeholder(placeholderResId).error(placeholderResId)
                .transform(new CircleTransform(context)).into(iv);
    }

    /**
     * Cuts the centre square of a bitmap to a circle.
     */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Takes the centre square. A 400x300 bitmap gives size 300, x 50, y 0.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
            // Reuses a pooled bitmap of this size when there is one. ARGB_8888 lets the corners
            // outside the circle stay transparent.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // CLAMP never shows, because the circle lies inside the square.
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            // The output size is the source's shorter side; outWidth and outHeight are not used.
            return result;
        }

        @Override
        public String getId() {
            // Glide 3 caches transformed images under this id. It must change whenever the output
            // changes, or old cached images are shown.
            return "com.evlavik.lifebutler365.CircleTransform";
        }
    }
}
