/*
 * Holds the image loader's interceptors, mappers, fetchers, decoders and event listener factories
 * as five lists. Each mapper, fetcher and decoder is paired with a Class. The no-argument
 * constructor starts every list empty. Builder starts from lists derived from a registry and
 * appends pairs in call order.
 */
package app.imageloader;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import org.jetbrains.annotations.NotNull;

public final class ComponentRegistry {

	@NotNull
	public final List<Pair<G3.b_2<? extends Object>, Class<? extends Object>>> fetchers;
	@NotNull
	public final List<Pair<E3.h_2.a_2<? extends Object>, Class<? extends Object>>> decoders;
	@NotNull
	public final List<B3.i_2.a_2> eventListenerFactories;
	@NotNull
	public final List<F3.i_2> interceptors;
	@NotNull
	public final List<Pair<H3.d_2<? extends Object, ? extends Object>, Class<? extends Object>>> mappers;

	public ComponentRegistry(
		List<? extends F3.i_2> interceptors,
		List<? extends Pair<? extends H3.d_2<? extends Object, ? extends Object>, ? extends Class<? extends Object>>> mappers,
		List<? extends Pair<? extends G3.b_2<? extends Object>, ? extends Class<? extends Object>>> fetchers,
		List<? extends Pair<? extends E3.h_2.a_2<? extends Object>, ? extends Class<? extends Object>>> decoders,
		List<? extends B3.i_2.a_2> eventListenerFactories) {
		// The lists are stored as given with unchecked casts, so later changes to the caller's
		// lists show through here.
		this.interceptors = (List<F3.i_2>) interceptors;
		this.mappers = (List<Pair<H3.d_2<? extends Object, ? extends Object>, Class<? extends Object>>>) (List) mappers;
		this.fetchers = (List<Pair<G3.b_2<? extends Object>, Class<? extends Object>>>) (List) fetchers;
		this.decoders = (List<Pair<E3.h_2.a_2<? extends Object>, Class<? extends Object>>>) (List) decoders;
		this.eventListenerFactories = (List<B3.i_2.a_2>) eventListenerFactories;
	}

	public ComponentRegistry() {
		// Each of the five slots receives the shared EmptyList instance.
		this(
			(List) EmptyList.INSTANCE,
			(List) EmptyList.INSTANCE,
			(List) EmptyList.INSTANCE,
			(List) EmptyList.INSTANCE,
			(List) EmptyList.INSTANCE
		);
	}

	public final static class Builder {

		@NotNull
		public final ArrayList decoders;
		@NotNull
		public final ArrayList eventListenerFactories;
		@NotNull
		public final ArrayList fetchers;
		@NotNull
		public final ArrayList interceptors;
		@NotNull
		public final ArrayList mappers;

		/**
		 * Each builder list comes from CollectionsKt.n0 applied to the matching registry list.
		 */
		public Builder(@NotNull ComponentRegistry registry) {
			this.interceptors = CollectionsKt.n0(registry.interceptors);
			this.mappers = CollectionsKt.n0(registry.mappers);
			this.fetchers = CollectionsKt.n0(registry.fetchers);
			this.decoders = CollectionsKt.n0(registry.decoders);
			this.eventListenerFactories = CollectionsKt.n0(registry.eventListenerFactories);
		}

		@NotNull
		public final void addDecoder(@NotNull E3.h_2.a_2 decoder, @NotNull Class type) {
			// The decoder is appended after existing ones with its class. Duplicates are not
			// checked, so adding twice keeps both entries.
			this.decoders.add(new Pair<>(decoder, type));
		}

		@NotNull
		public final void addMapper(@NotNull H3.d_2 mapper, @NotNull Class type) {
			// Mappers are appended in call order with the class as the second element of the pair.
			// Repeated entries are kept.
			this.mappers.add(new Pair<>(mapper, type));
		}
	}
}
