/*
 * Coroutine body that, when enabled, derives a crop rectangle from the current scale and offset
 * states and the crop geometry, then hands it to onCrop. The captured fields are the only shared
 * inputs. create copies every captured value into a fresh instance bound to a new continuation,
 * and invoke calls create and then invokeSuspend in that order. The body has no suspension point,
 * so one run either calls onCrop once or does nothing, and it always returns Unit.
 */
package app.crop;

import A0.R0_2;
import A0.q0_2;
import A0.u0_2;

import H5.K_2;

import Lc.t_2;

import se.I_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@Qc.e_2(c = "insect.identifier.features.identification.ui.crop.compose.CropImageKt$CropImageBox$1$1$1$1", f = "CropImage.kt", l = {}, m = "invokeSuspend")
public final class CropGestureCoroutine extends Qc.i_2 implements Function2 {

	public final boolean enabled;
	public final Function1<S0.e_2, Unit> onCrop;
	public final long size;
	public final CropImageDimensions geometry;
	public final q0_2 scale;
	public final u0_2<S0.d_2> offset;

	public CropGestureCoroutine(boolean enabled, Function1<? super S0.e_2, Unit> onCrop, long size, CropImageDimensions geometry, q0_2 scale, u0_2<S0.d_2> offset, Oc.a_2<? super CropGestureCoroutine> continuation) {
		// The constructor copies every argument into a final field, so create can rebuild an
		// identical body for each new continuation.
		super(2, (Oc.a_2) continuation);
		this.enabled = enabled;
		this.onCrop = (Function1<S0.e_2, Unit>) onCrop;
		this.size = size;
		this.geometry = geometry;
		this.scale = scale;
		this.offset = offset;
	}

	@Override
	public final Oc.a_2<Unit> create(Object value, Oc.a_2<?> continuation) {
		q0_2 scaleValue = this.scale;
		u0_2<S0.d_2> offsetValue = this.offset;

		return (Oc.a_2<Unit>) (Oc.a_2) new CropGestureCoroutine(this.enabled, this.onCrop, this.size, this.geometry, scaleValue, offsetValue, (Oc.a_2) continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		return ((CropGestureCoroutine) (Object) create((I_2) scope, (Oc.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	// When enabled, reports the currently visible crop area to the callback.
	@Override
	public final Object invokeSuspend(Object object) {
		Pc.a_2 coroutineSingletons = Pc.a_2.COROUTINE_SUSPENDED;
		t_2.b(object);

		if (this.enabled) {
			float scaleValue = this.scale.l();
			long currentOffset = this.offset.getValue().a;
			CropImageDimensions dimensions = this.geometry;

			// The ratio falls as scale grows. With minZoom 1 and scale 2 it is 0.5, so f1 comes
			// from half the measure S0.i_2.c reads from size.
			float minZoomRatio = dimensions.minZoom / scaleValue;
			float f1 = ad.c_2.b(S0.i_2.c(this.size) * minZoomRatio);
			// The same value is passed for both components, so sizeValue describes a square.
			long sizeValue = K_2.b(f1, f1);

			// This factor turns offsets measured against cropRegionRect into the units of
			// sizeValue. A sizeValue measure of 500 over a region measure of 250 gives 2.
			float ratio = S0.i_2.d(sizeValue) / dimensions.cropRegionRect.f();
			CropImageDimensions.OffsetConstraints constraints = dimensions.computeOffsetConstraints(scaleValue);

			float offsetX = S0.d_2.f(currentOffset);
			// The delta is measured back from the upper constraint. An offset at maxOffsetX gives
			// 0, and an offset 30 below it with ratio 2 gives 60.
			float dx = (constraints.maxOffsetX - offsetX) * ratio;
			float offsetY = S0.d_2.g(currentOffset);
			float dy = (constraints.maxOffsetY - offsetY) * ratio;

			long finalDelta = R0_2.b(dx, dy);
			// The rectangle starts at the scaled delta and spans sizeValue.
			S0.e_2 cropRect = S0.f_2.a(finalDelta, sizeValue);

			this.onCrop.invoke(cropRect);
		}

		return Unit.INSTANCE;
	}
}
