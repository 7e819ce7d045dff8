/*
 * Packs the arguments of one of three composable calls into shared slots so the composer can
 * invoke it later as a two-argument function. Each constructor fixes kind and places its arguments
 * in value, state, extra and onValueChange. invoke switches on kind, casts the slots back for
 * SelectableList, CollectionScreen or SearchBar, and passes flags with bit 0 set through R0_2.l.
 */
package app.ui;

import A0.R0_2;

import androidx.compose.ui.Modifier;

import app.profile.ui.CollectionScreenKt;
import app.collection.model.CollectionUiState;

import j0.D_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.insect2.SearchComposables;

import y0.K2_2;

public final class ComposableAdapter implements Function2 {
    /**
     * Only the constructors set this, to 0, 1 or 2. invoke sends every value other than 0 and 1 to
     * the SearchBar branch.
     */
    public final int kind;
    public final Object value;
    public final Function1 onValueChange;
    /**
     * Holds the list state for kinds 0 and 1 and the text state for kind 2.
     */
    public final Object state;
    /**
     * Holds, by kind, the item list, the K2_2 sheet state or the h0.l_2 interaction.
     */
    public final Object extra;
    public final int flags;

    public ComposableAdapter(Modifier modifier, D_2 listState, List list, Function1 function1, int flags) {
        this.kind = 0;
        this.value = modifier;
        this.state = listState;
        this.extra = list;
        this.onValueChange = function1;
        this.flags = flags;
    }

    public ComposableAdapter(CollectionUiState uiState, Function1 onValueChange, D_2 listState, K2_2 sheetState, int flags) {
        this.kind = 1;
        this.value = uiState;
        this.onValueChange = onValueChange;
        this.state = listState;
        this.extra = sheetState;
        this.flags = flags;
    }

    /**
     * Unlike the other constructors, this one puts the s0.g_2 into state and the h0.l_2 into
     * extra, to match SearchBar's argument order.
     */
    public ComposableAdapter(Modifier modifier, s0.g_2 textState, Function1 function1, h0.l_2 interaction, int flags) {
        this.kind = 2;
        this.value = modifier;
        this.state = textState;
        this.onValueChange = function1;
        this.extra = interaction;
        this.flags = flags;
    }


    @Override
    public Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0 -> {
                A0.k_2 composer1 = (A0.k_2) composer;
                ((Number) changed).intValue();
                // If a slot holds the wrong type for its kind, the call fails here with a
                // ClassCastException.
                ItemList.SelectableList((Modifier) this.value,
                        (D_2) this.state, (List) this.extra, this.onValueChange,
                        composer1, R0_2.l(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 1 -> {
                A0.k_2 composer1 = (A0.k_2) composer;
                ((Number) changed).intValue();
                CollectionScreenKt.CollectionScreen(
                        (CollectionUiState) this.value, this.onValueChange,
                        (D_2) this.state, (K2_2) this.extra, composer1, R0_2.l(this.flags | 1));
                return Unit.INSTANCE;
            }
            default -> {
                A0.k_2 composer1 = (A0.k_2) composer;
                ((Number) changed).intValue();
                Function1 function1 = this.onValueChange;
                h0.l_2 interaction = (h0.l_2) this.extra;
                SearchComposables.SearchBar(
                        (Modifier) this.value, (s0.g_2) this.state,
                        function1, interaction, composer1, R0_2.l(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
