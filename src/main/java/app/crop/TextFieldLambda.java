/*
 * Function2 that re-invokes CropPreviewKt.cropEditor with every captured styling value, the
 * enabled flag and the change callback for the given composer. The second argument is only checked
 * to be an Integer. Both flag words pass through R0_2.l before the call.
 */
package app.crop;

import A0.R0_2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {

	public final Modifier modifier;
	public final Object text;
	public final long textColor;
	public final float width;
	public final float height;
	public final float padding;
	public final float spacing;
	public final float radius;
	public final long background;
	public final long border;
	public final boolean enabled;
	public final Function1 onChange;
	public final int changed;
	public final int changedMask;

	public TextFieldLambda(Modifier modifier, Object text, long textColor, float width, float height, float padding, float spacing, float radius, long background, long border, boolean enabled, Function1 onChange, int changed, int changedMask) {
		this.modifier = modifier;
		this.text = text;
		this.textColor = textColor;
		this.width = width;
		this.height = height;
		this.padding = padding;
		this.spacing = spacing;
		this.radius = radius;
		this.background = background;
		this.border = border;
		this.enabled = enabled;
		this.onChange = onChange;
		this.changed = changed;
		this.changedMask = changedMask;
	}

	@Override
	public final Object invoke(Object object, Object integer) {
		A0.k_2 composer = (A0.k_2) object;
		((Integer) integer).getClass();
		// Bit 0 is set on changed before conversion. For example, 2 becomes 3 and then goes
		// through R0_2.l.
		int changedFlags = R0_2.l(this.changed | 1);
		Modifier modifierValue = this.modifier;
		// Unlike changed, changedMask is converted without OR-ing in bit 0.
		int changedMaskFlags = R0_2.l(this.changedMask);
		boolean enabled = this.enabled;
		Function1 onChange = this.onChange;
		CropPreviewKt.cropEditor(modifierValue, this.text, this.textColor, this.width, this.height, this.padding, this.spacing, this.radius, this.background, this.border, enabled, onChange, composer, changedFlags, changedMaskFlags);
		return Unit.INSTANCE;
	}
}
