/*
 * Declares a loader with defaults and an execute method taking a request and a continuation.
 * Builder captures the application context, fixed defaults and a new event listener factory. build
 * wires these into a RealImageLoader with three dependencies obtained through n_2.b and an empty
 * ComponentRegistry.
 */
package app.imageloader;

import A3.h_2$b$a;

import Lc.n_2;
import Lc.v_2;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface ImageLoaderFactory {

	@NotNull
	K3.c_2 getDefaults();

	Object execute(@NotNull K3.g_2 request, @NotNull h_2$b$a continuation);

	final static class Builder {

		@NotNull
		public final Context context;
		@NotNull
		public final K3.c_2 defaults;
		@NotNull
		public final P3.k_2 eventListenerFactory;

		public Builder(@NotNull Context context) {
			// The application context is kept instead of the given one, so the builder holds no
			// shorter-lived context.
			this.context = context.getApplicationContext();
			this.defaults = P3.g_2.a;
			this.eventListenerFactory = new P3.k_2();
		}

		@NotNull
		public final RealImageLoader build() {
			// The first two factories receive this builder, and the third receives only the value
			// 3.
			v_2 memoryCacheLazy = n_2.b(new A3.i_2(this, 5));
			v_2 diskCacheLazy = n_2.b(new A9.a_2(this, 2));
			v_2 callFactoryLazy = n_2.b(new Ue.a_2(3));
			// Each build call gets its own empty registry.
			ComponentRegistry componentRegistry = new ComponentRegistry();
			P3.k_2 eventListenerFactory = this.eventListenerFactory;

			Context context = this.context;
			K3.c_2 defaults = this.defaults;
			return new RealImageLoader(context, defaults, memoryCacheLazy, diskCacheLazy, callFactoryLazy, componentRegistry, eventListenerFactory);
		}
	}
}
