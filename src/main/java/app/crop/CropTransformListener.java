/*
 * Responds to each transform step with a zoom factor, a pan offset and a third Float that is only
 * type-checked. It multiplies the stored scale by the zoom factor, clamps the product to the
 * geometry's zoom range and writes it back. Only then does it read the scale again to adjust the
 * pan and clamp each axis to the offset constraints for that scale. The order matters because the
 * constraints depend on the new scale. Both steps are logged under the "CropImageDimensions" tag.
 */
package app.crop;

import A0.R0_2;
import A0.q0_2;
import A0.u0_2;

import kotlin.Unit;
import kotlin.ranges.RangesKt;

public final class CropTransformListener implements Xc.n_2 {

	public final CropImageDimensions transform;
	public final q0_2 cropState;
	public final u0_2 offsetState;

	public CropTransformListener(CropImageDimensions transform, q0_2 cropState, u0_2 offsetState) {
		this.transform = transform;
		this.cropState = cropState;
		this.offsetState = offsetState;
	}

	// Clamps the scale and then the offset to the allowed range after each gesture step.
	@Override
	public final Object c(Object zoomChangeObj, Object offsetChangeObj, Object timeMillisObj) {
		float zoomChange = (Float) zoomChangeObj;
		S0.d_2 offsetChange = (S0.d_2) offsetChangeObj;
		((Float) timeMillisObj).getClass();

		q0_2 cropState = this.cropState;
		float scale = cropState.l();
		CropImageDimensions dimensions = this.transform;
		float minZoom = dimensions.minZoom;
		float maxZoom = dimensions.maxZoom;

		// Example: scale 2 with zoomChange 3 gives 6, which becomes 5 when maxZoom is 5. coerceIn
		// throws IllegalArgumentException if minZoom exceeds maxZoom.
		float newScale = RangesKt.coerceIn(scale * zoomChange, minZoom, maxZoom);

		qf.a_2.a_3 logger = qf.a_2.a;
		logger.l("CropImageDimensions");
		logger.a("coerceScale: scale=" + scale + " zoomChange=" + zoomChange + " constraints=(min=" + minZoom + ", max=" + maxZoom + ") | result=" + newScale);

		cropState.h(newScale);

		u0_2 offsetState = this.offsetState;
		long currentOffset = ((S0.d_2) offsetState.getValue()).a;

		long offsetChangeValue = offsetChange.a;
		// The scale is read from cropState after h stored newScale, so the pan is combined with
		// the clamped scale, not the pre-gesture one.
		long scaledOffsetChange = S0.d_2.k(cropState.l(), offsetChangeValue);

		float currentScale = cropState.l();
		// Constraints are recomputed for the updated scale, so a zoom-out can pull an earlier
		// offset back inside the new bounds.
		CropImageDimensions.OffsetConstraints constraints = dimensions.computeOffsetConstraints(currentScale);

		float offsetX = S0.d_2.f(currentOffset);
		// Each axis is clamped on its own. An offset of 10 plus a change of 50 with maxOffsetX 40
		// stores 40, whatever Y does.
		float newOffsetX = RangesKt.coerceIn(offsetX + S0.d_2.f(scaledOffsetChange), constraints.minOffsetX, constraints.maxOffsetX);
		float offsetY = S0.d_2.g(currentOffset);
		float newOffsetY = RangesKt.coerceIn(offsetY + S0.d_2.g(scaledOffsetChange), constraints.minOffsetY, constraints.maxOffsetY);

		long newOffset = R0_2.b(newOffsetX, newOffsetY);

		logger.l("CropImageDimensions");
		String currentOffsetStr = S0.d_2.l(currentOffset);
		String scaledOffsetChangeStr = S0.d_2.l(scaledOffsetChange);
		String newOffsetStr = S0.d_2.l(newOffset);
		logger.a(T6.m_2.c("coerceOffset: offset=", currentOffsetStr, " offsetChange=", scaledOffsetChangeStr, " scale=").append(currentScale).append(" constraints=").append(constraints).append(" | result=").append(newOffsetStr).toString());

		// The packed long is wrapped in a new S0.d_2 so the state receives an object rather than
		// the raw bits.
		offsetState.setValue(new S0.d_2(newOffset));
		return Unit.INSTANCE;
	}
}
