/*
 * Function2 that re-runs MenuKt.ItemRow with the captured enabled flag, stroke width, state object
 * and callback for the given composer. The second argument is unboxed, so it must be a non-null
 * Integer.
 */
package app.ui.controls;

import A0.R0_2;
import A0.k_2;

import app.collection4.SelectInsectsCollectionStateUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {

	public final boolean enabled;
	public final float strokeWidth;
	public final SelectInsectsCollectionStateUi shape;
	public final Function1 onCheckedChange;
	public final int changed;

	public ToggleLambda(boolean enabled, float strokeWidth, SelectInsectsCollectionStateUi shape, Function1 onCheckedChange, int changed) {
		this.enabled = enabled;
		this.strokeWidth = strokeWidth;
		this.shape = shape;
		this.onCheckedChange = onCheckedChange;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object object, Object integer) {
		k_2 composer = (k_2) object;
		((Integer) integer).intValue();
		// The captured flags get bit 0 set before R0_2.l. For example, 8 becomes 9, and no second
		// flag word is passed.
		int changedFlags = R0_2.l(this.changed | 1);
		MenuKt.ItemRow(this.enabled, this.strokeWidth, this.shape, this.onCheckedChange, composer, changedFlags);
		return Unit.INSTANCE;
	}
}
