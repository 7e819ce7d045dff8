package app.image;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;

public interface Transformation {

    /**
     * The cache key for this transformation.
     */
    @NotNull
    String getKey();
    /**
     * Results are cached under getKey(), so equal transformations need equal keys.
     */
    Bitmap transform(@NotNull Bitmap input);

}
