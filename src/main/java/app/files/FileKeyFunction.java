/*
 * Builds a key for a File from its path, optionally appending the last-modified time so that a
 * modified file gets a new key.
 */
package app.files;

import imageloading.LoadOptions;

import java.io.File;

public final class FileKeyFunction implements KeyFunction<File> {
    public final boolean includeTimestamp;

    public FileKeyFunction(boolean includeTimestamp) {
        this.includeTimestamp = includeTimestamp;
    }

    @Override
    public final String key(File file, LoadOptions options) {
        if (includeTimestamp) {
            // Example: path /a.jpg modified at 1000 gives "/a.jpg:1000".
            return file.getPath() + ":" + file.lastModified();
        }
        return file.getPath();
    }
}
