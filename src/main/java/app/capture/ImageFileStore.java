/*
 * Declares the file operations for images kept under a PhotoDir: looking up, saving a Bitmap in a
 * chosen compression format, moving and deleting files, and giving a cache directory.
 */
package app.capture;

import domain.PhotoDir;

import android.graphics.Bitmap;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public interface ImageFileStore {

    File getFile(@NotNull PhotoDir dir, String filename);

    void deleteFile(@NotNull File file);

    File saveBitmap(@NotNull PhotoDir dir, @NotNull Bitmap bitmap, @NotNull String filename, @NotNull Bitmap.CompressFormat format);

    File fileFromPath(@NotNull String path);

    void moveFile(@NotNull PhotoDir destination, File file);

    File getCacheDirectory();
}
