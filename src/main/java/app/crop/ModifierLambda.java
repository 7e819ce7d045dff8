/*
 * Composable-style callback that re-invokes CropToolbar with the captured modifier, onClick and
 * flag values for the composer it receives. The Integer argument is only cast.
 */
package app.crop;

import A0.R0_2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModifierLambda implements Function2 {

	public final Modifier modifier;
	public final Function1 onClick;
	public final int changed;
	public final int changedMask;

	public ModifierLambda(Modifier modifier, Function1 onClick, int changed, int changedMask) {
		this.modifier = modifier;
		this.onClick = onClick;
		this.changed = changed;
		this.changedMask = changedMask;
	}

	@Override
	public final Object invoke(Object object, Object integer) {
		A0.k_2 composer = (A0.k_2) object;
		((Integer) integer).getClass();
		// Bit 0 is set on the captured flags before they pass through R0_2.l. changedMask goes to
		// CropToolbar unchanged.
		int changedFlags = R0_2.l(this.changed | 1);
		Modifier modifierValue = this.modifier;
		int mask = this.changedMask;
		CropControlsKt.CropToolbar(modifierValue, this.onClick, composer, changedFlags, mask);
		return Unit.INSTANCE;
	}
}
