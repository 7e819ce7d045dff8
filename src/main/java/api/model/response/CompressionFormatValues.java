/*
 * Invoking this yields the result of B_2.a over the CompressionFormat constants, matched by
 * position with the names "jpeg" and "webp", with a null annotation entry for each.
 */
package api.model.response;

import He.B_2;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

public final class CompressionFormatValues implements Function0 {

	@Override
	public final Object invoke() {
		return B_2.a(
			"insect.identifier.core.api.model.response.RecognitionConfigResponse.CompressionFormat",
			RecognitionConfigResponse.CompressionFormat.values(),
			new String[]{"jpeg", "webp"},
			new Annotation[][]{null, null}
		);
	}
}
