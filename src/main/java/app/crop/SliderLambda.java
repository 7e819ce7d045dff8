/*
 * Function2 that re-runs CropPreviewKt.cropContent with the captured modifier, value, color, size,
 * padding, enabled flag and change callback, using the composer passed as the first argument. The
 * second argument only has to be an Integer, or the cast throws ClassCastException.
 */
package app.crop;

import A0.R0_2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderLambda implements Function2 {

	public final Modifier modifier;
	public final Object value;
	public final long color;
	public final float width;
	public final float height;
	public final float padding;
	public final boolean enabled;
	public final Function1 onChange;
	public final int changed;

	public SliderLambda(Modifier modifier, Object value, long color, float width, float height, float padding, boolean enabled, Function1 onChange, int changed) {
		this.modifier = modifier;
		this.value = value;
		this.color = color;
		this.width = width;
		this.height = height;
		this.padding = padding;
		this.enabled = enabled;
		this.onChange = onChange;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object object, Object integer) {
		A0.k_2 composer = (A0.k_2) object;
		((Integer) integer).getClass();
		// The captured flags get bit 0 set and then pass through R0_2.l. For example, 4 becomes 5
		// before the call.
		int changedFlags = R0_2.l(this.changed | 1);
		boolean enabled = this.enabled;
		Function1 onChange = this.onChange;
		// Arguments follow cropContent's parameter order, with the composer and flags last.
		CropPreviewKt.cropContent(this.modifier, this.value, this.color, this.width, this.height, this.padding, enabled, onChange, composer, changedFlags);
		return Unit.INSTANCE;
	}
}
