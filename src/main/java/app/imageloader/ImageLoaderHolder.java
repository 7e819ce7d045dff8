/*
 * Static slot for an ImageLoaderFactory, which stays null until something assigns it, plus a
 * single shared holder instance.
 */
package app.imageloader;

import org.jetbrains.annotations.NotNull;

public final class ImageLoaderHolder {
	public static ImageLoaderFactory factory = null;

	@NotNull
	public static final ImageLoaderHolder INSTANCE = new ImageLoaderHolder();
}
