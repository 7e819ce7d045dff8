/*
 * Builds the crop submit button for a composer. When the call's int flags and the composer both
 * allow it, the body is skipped; otherwise it assembles padding, shape and colors and hands W_2.a
 * a click function. The click function wraps onClick in an AuthProcessState and is stored in the
 * composer, so it is created again only when onClick differs.
 */
package app.crop;

import app.insect.crop.CropImageAction;
import app.ui.AuthProcessState;
import app.ui.headers.ColorPalette;

import androidx.compose.ui.Modifier;

import i0.m0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import y0.V_2;
import y0.W_2;
import y0.p0_2;

public final class SubmitButtonLambda implements Function2 {

	public final Function1<CropImageAction, Unit> onClick;

	public SubmitButtonLambda(Function1<? super CropImageAction, Unit> onClick) {
		this.onClick = (Function1<CropImageAction, Unit>) onClick;
	}

	@Override
	public final Object invoke(Object object, Object o) {
		A0.k_2 composer = (A0.k_2) object;

		// Only the low two bits are tested. 6 & 3 equals 2, so a call with 6 skips when
		// composer.s() is true, while 7 always builds the button.
		if ((((Number) o).intValue() & 3) == 2 && composer.s()) {
			composer.x();
		} else {
			Modifier modifier = androidx.compose.foundation.layout.f_2.f(androidx.compose.foundation.layout.g_2.c, 8);
			p0.f_2 shape = p0.g_2.a;
			m0_2 buttonDefaults = V_2.a;
			p0_2 contentPadding = V_2.b(0, 0, 0, 0, composer, 27654, 6);
			y0.m0_2 buttonColors = V_2.a(ColorPalette.INSTANCE.buttonColor(), 0L, 0L, 0L, composer, 0, 14);

			composer.J(-942565022);
			Function1<CropImageAction, Unit> clickHandler = onClick;
			boolean changed = composer.I(clickHandler);
			// A fresh function is also made when the stored value equals the A0.k_2.a_2.a marker.
			Object value = composer.f();
			// The click callback is remembered until the handler changes.
			if (changed || value == A0.k_2.a_2.a) {
				// The cast below requires AuthProcessState to be a Function0, or it fails with
				// ClassCastException.
				value = new AuthProcessState(clickHandler, 3);
				composer.C(value);
			}
			Function0 function = (Function0) value;
			composer.B();

			// The content slot receives CropButtonStyles.ButtonComposable, and the two trailing
			// ints are passed to W_2.a as fixed values.
			W_2.a(
				function,
				modifier,
				false,
				null,
				contentPadding,
				shape,
				null,
				buttonColors,
				null,
				CropButtonStyles.ButtonComposable,
				composer,
				805306416,
				332
			);
		}
		return Unit.INSTANCE;
	}
}
