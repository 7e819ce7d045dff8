/*
 * Coroutine context element registered under the F_2.a_2.a key that receives uncaught throwables
 * along with their context. Apart from calling getClass on the held loader, which throws
 * NullPointerException if it is null, it does nothing with them.
 */
package app.imageloader;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

import se.F_2;

public final class ImageLoaderExceptionHandler extends AbstractCoroutineContextElement implements F_2 {

	public final RealImageLoader imageLoader;

	public ImageLoaderExceptionHandler(RealImageLoader imageLoader) {
		super(F_2.a_2.a);
		this.imageLoader = imageLoader;
	}

	@Override
	public final void y0(@NotNull Throwable throwable, @NotNull CoroutineContext context) {
		// Uncaught exceptions are swallowed.
		imageLoader.getClass();
	}
}
