package app.files;

import imageloading.LoadOptions;

import org.jetbrains.annotations.NotNull;

/**
 * Builds a string key for the given data.
 */
public interface KeyFunction<T> {
    /**
     * Both arguments are non-null; implementations may ignore options.
     */
    String key(@NotNull T data, @NotNull LoadOptions options);
}
