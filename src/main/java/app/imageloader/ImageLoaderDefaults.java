/*
 * Interface with no methods. EMPTY is a shared anonymous implementation with no behaviour of its
 * own.
 */
package app.imageloader;

import org.jetbrains.annotations.NotNull;

public interface ImageLoaderDefaults {

	@NotNull
	ImageLoaderDefaults EMPTY = new ImageLoaderDefaults() {};
}
