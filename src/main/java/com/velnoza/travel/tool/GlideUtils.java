/*
 * Wraps Glide 3 requests for plain, fixed-size, circular and rounded-corner images. The circle and
 * rounded helpers both use CornerTransform, which center-crops the bitmap to the target size
 * through Glide's bitmap pool and then paints it through a shader into a rounded rectangle. A
 * negative radius selects the circle path.
 */
package com.velnoza.travel.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.util.Arrays;

/**
 * Glide 3 图片加载封装
 */
public class GlideUtils {

    public static void loadCustomeImg(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).centerCrop().crossFade().into(imageView);
    }

    public static void loadCustomeImg(ImageView imageView, int width, int height, String url) {
        // override fixes the decode size instead of using the view's measured size.
        Glide.with(imageView.getContext()).load(url).override(width, height).centerCrop().crossFade().into(imageView);
    }

    /**
     * 返回指定尺寸、居中裁剪的请求，由调用方into
     */
    public static DrawableRequestBuilder<String> loadHolderImg(Context context, int width, int height, String url) {
        return Glide.with(context).load(url).override(width, height).centerCrop();
    }

    /**
     * 圆形图片
     */
    public static void CircleImage(Context context, String url, ImageView imageView) {
        // Radius -1 selects the circle branch, which never reads the corner flags, so none are
        // passed.
        Glide.with(context).load(url).bitmapTransform(new CornerTransform(context, -1)).into(imageView);
    }

    /**
     * 圆角图片，radius单位dp；四个参数为true的角(左上、右上、左下、右下)保持直角
     */
    public static void DrawableTransformCop(Context context, ImageView imageView, String url, float radius,
                                            boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        // The dp radius becomes pixels here because the transform draws in bitmap pixels.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, context.getResources().getDisplayMetrics());
        Glide.with(context).load(url)
                .bitmapTransform(new CornerTransform(context, px, leftTop, rightTop, leftBottom, rightBottom))
                .into(imageView);
    }

    /**
     * 居中裁剪后画圆角；radius小于0时裁成正方形画圆
     */
    private static class CornerTransform extends BitmapTransformation {
        private final float radius;
        /**
         * Corner flags in the order top-left, top-right, bottom-left, bottom-right; four entries
         * are needed whenever radius is zero or more.
         */
        private final boolean[] square;

        CornerTransform(Context context, float radius, boolean... square) {
            super(context);
            this.radius = radius;
            this.square = square;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int w = outWidth;
            int h = outHeight;
            if (radius < 0) {
                // For a circle the output is a square of the shorter side, so 300×200 becomes
                // 200×200.
                w = h = Math.min(outWidth, outHeight);
            }
            Bitmap recycled = pool.get(w, h, Bitmap.Config.ARGB_8888);
            Bitmap source = TransformationUtils.centerCrop(recycled, toTransform, w, h);
            if (recycled != null && recycled != source) {
                // When centerCrop did not draw into the pooled bitmap, for example because it
                // returned the input unchanged, the pooled bitmap goes back to the pool.
                pool.put(recycled);
            }
            Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            // A pooled bitmap may still hold old pixels; clearing it to transparent leaves the
            // area outside the rounded shape empty.
            result.eraseColor(0);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float r = radius < 0 ? w / 2f : radius;
            canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
            if (radius >= 0) {
                // Painting an r×r square over a corner fills in its rounded cut, leaving that
                // corner square.
                if (square[0]) canvas.drawRect(0, 0, r, r, paint);
                if (square[1]) canvas.drawRect(w - r, 0, w, r, paint);
                if (square[2]) canvas.drawRect(0, h - r, r, h, paint);
                if (square[3]) canvas.drawRect(w - r, h - r, w, h, paint);
            }
            if (source != toTransform) {
                // Only an intermediate crop made in this method goes back to the pool; the input
                // bitmap is left alone.
                pool.put(source);
            }
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id as the cache key, so it includes the radius and the flags to keep
            // differently shaped results apart.
            return "GlideUtils.CornerTransform" + radius + Arrays.toString(square);
        }
    }
}
