/*
 * Function2 that re-invokes ButtonKt.ImageButton with the captured modifier, image source, two
 * offsets, change callback, scope and flag values for the composer passed in. The second argument
 * is only checked to be an Integer. Each invoke repeats the same call with the same captured
 * values.
 */
package app.ui.button2;

import A0.R0_2;
import A0.k_2;

import app.insect.ImageSource;

import Xc.n_2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {

	public final Modifier modifier;
	public final ImageSource cropState;
	public final t1.b_2 startOffset;
	public final t1.b_2 endOffset;
	public final Function0 onChange;
	public final n_2 scope;
	public final int changed;
	public final int changedMask;

	public ActionLambda(
		Modifier modifier,
		ImageSource cropState,
		t1.b_2 startOffset,
		t1.b_2 endOffset,
		Function0 onChange,
		n_2 scope,
		int changed,
		int changedMask
	) {
		this.modifier = modifier;
		this.cropState = cropState;
		this.startOffset = startOffset;
		this.endOffset = endOffset;
		this.onChange = onChange;
		this.scope = scope;
		this.changed = changed;
		this.changedMask = changedMask;
	}

	@Override
	public final Object invoke(Object object, Object integer) {
		k_2 composer = (k_2) object;
		((Integer) integer).getClass();
		// Bit 0 is set before R0_2.l, so a captured 0 goes in as 1. changedMask is passed on
		// unchanged.
		int changedFlags = R0_2.l(this.changed | 1);
		t1.b_2 startOffsetValue = this.startOffset;
		n_2 scopeValue = this.scope;
		int mask = this.changedMask;
		// Arguments follow ImageButton's order, with the composer and both flag words last.
		ButtonKt.ImageButton(this.modifier, this.cropState, startOffsetValue, this.endOffset, this.onChange, scopeValue, composer, changedFlags, mask);
		return Unit.INSTANCE;
	}
}
