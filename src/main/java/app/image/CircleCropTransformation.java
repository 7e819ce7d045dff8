/*
 * Crops a bitmap to a circle centred on the input. It fills an anti-aliased circle on a new square
 * bitmap, then draws the input over it with SRC_IN. equals, hashCode and the cache key depend only
 * on the class, so all instances are interchangeable.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import org.jetbrains.annotations.NotNull;

/**
 * A [Transformation] that crops an image to a circle shape.
 *
 * The resulting image will have a width and height equal to the minimum of the original width and height.
 */
public final class CircleCropTransformation implements Transformation {

    @NotNull
    public final String key = CircleCropTransformation.class.getName();

    @Override
    public Bitmap transform(@NotNull Bitmap input) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        int size = Math.min(input.getWidth(), input.getHeight());
        float radius = size / 2f;
        // getConfig returns null when the bitmap's config is not one of the public values, so
        // ARGB_8888 is used to keep an alpha channel for the transparent corners.
        Bitmap.Config output_config = input.getConfig();
        if (output_config == null)
            output_config = Bitmap.Config.ARGB_8888;
        Bitmap output = Bitmap.createBitmap(size, size, output_config);
        Canvas canvas = new Canvas(output);
        canvas.drawCircle(radius, radius, radius, paint);
        // SRC_IN keeps source pixels only where the destination already has alpha, so the circle
        // must be drawn before this mode is set.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Offsets centre the input on the square: a 200x100 input gives size 100, radius 50 and
        // origin (-50, 0), trimming 50 px from each side.
        canvas.drawBitmap(input, radius - input.getWidth() / 2f, radius - input.getHeight() / 2f, paint);
        return output;
    }

    @Override
    @NotNull
    public String getKey() {
        return key;
    }

    @Override
    public boolean equals(Object other) {
        // The transformation has no parameters, so any two instances are equal, which matches
        // hashCode and the shared key.
        return other instanceof CircleCropTransformation;
    }

    @Override
    public int hashCode() {
        return CircleCropTransformation.class.hashCode();
    }
}
