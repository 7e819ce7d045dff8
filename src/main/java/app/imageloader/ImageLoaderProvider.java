/*
 * Contract for any object that can hand out a RealImageLoader through getImageLoader.
 */
package app.imageloader;

import org.jetbrains.annotations.NotNull;

public interface ImageLoaderProvider {

	@NotNull
	RealImageLoader getImageLoader();
}
