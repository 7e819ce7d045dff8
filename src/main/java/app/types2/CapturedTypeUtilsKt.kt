/*
 * Decides for each type argument whether its projection must become a captured type, and applies
 * that to a whole substitution. Indexed substitutions get their arguments rewritten up front,
 * paired with their parameters; any other substitution is wrapped in ProjectionSubstitutor, which
 * makes the same decision on each lookup.
 */
package app.types2

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.types.IndexedParametersSubstitution
import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.Variance

/**
 * For parameter out T: an out String argument becomes an invariant projection of String, while an
 * in String argument has a variance that differs and is captured.
 */
fun createCapturedIfNeeded(typeProjection: TypeProjection, typeParameterDescriptor: TypeParameterDescriptor?): TypeProjection {
    // Nothing to capture without a type parameter or for an invariant projection
    if (typeParameterDescriptor == null || typeProjection.projectionKind === Variance.INVARIANT) {
        return typeProjection
    }
    // The projection already has the parameter's variance: only the type is kept
    if (typeParameterDescriptor.variance === typeProjection.projectionKind) {
        // A star projection's type is wrapped lazily, so it is only computed when requested;
        // NO_LOCKS means that computation is not synchronized.
        return if (typeProjection.isStarProjection)
            TypeProjectionImpl(LazyWrappedType(LockBasedStorageManager.NO_LOCKS) { typeProjection.type })
        else
            TypeProjectionImpl(typeProjection.type)
    }

    // The variances differ: capture the projection
    return TypeProjectionImpl(
        CapturedType(typeProjection, CapturedTypeConstructor(typeProjection), false, TypeAttributes.Empty)
    )
}

/**
 * Both branches pass true as the flag for approximating contravariant captured types.
 */
fun TypeSubstitution.toCapturedSubstitution(): TypeSubstitution =
    when (this) {
        is IndexedParametersSubstitution -> {
            C_2_fix@ run {
                // zip stops at the shorter list, so arguments without a matching parameter, or
                // parameters without a matching argument, are not included.
                IndexedParametersSubstitution(
                    parameters,
                    arguments.zip(parameters)
                        .map { createCapturedIfNeeded(it.first, it.second) }
                        .toTypedArray(),
                    true)
            }
        }
        else ->
            ProjectionSubstitutor(this, true)
    }
