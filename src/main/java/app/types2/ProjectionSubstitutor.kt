/*
 * Wraps another TypeSubstitution: each lookup passes its result through createCapturedIfNeeded
 * with the key's type parameter. Emptiness, annotation filtering, captured-type approximation and
 * top-level preparation are delegated unchanged. Only approximateContravariantCapturedTypes is
 * answered from the constructor flag.
 */
package app.types2

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.Variance

class ProjectionSubstitutor(val substitution: TypeSubstitution, private val approximateCapturedTypes: Boolean) : TypeSubstitution() {
    override fun isEmpty() = substitution.isEmpty()

    override fun approximateContravariantCapturedTypes(): Boolean = approximateCapturedTypes

    override fun filterAnnotations(annotations: Annotations): Annotations =
        substitution.filterAnnotations(annotations)


    /**
     * A key whose descriptor is not a type parameter gives null to createCapturedIfNeeded, so its
     * projection passes through unchanged; a null lookup stays null.
     */
    override fun get(key: KotlinType): TypeProjection? =
        substitution.get(key)
            ?.let { createCapturedIfNeeded(it, key.constructor.declarationDescriptor as? TypeParameterDescriptor) }

    override fun approximateCapturedTypes(): Boolean =
        substitution.approximateCapturedTypes()

    override fun prepareTopLevelType(topLevelType: KotlinType, position: Variance): KotlinType =
        substitution.prepareTopLevelType(topLevelType, position)
}
