/*
 * Type constructor for a captured projection: it has no parameters, is not denotable and has no
 * declaration. Its single supertype is the projected type for an out projection and nullable Any
 * otherwise.
 */
package app.types2

import fe.j_2
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.Variance

class CapturedTypeConstructor(override val projection: TypeProjection) : NewCapturedTypeConstructor {
    var supertypeHolder: j_2? = null

    override fun getParameters(): List<TypeParameterDescriptor> =
        emptyList()

    override fun getSupertypes(): Collection<KotlinType> {
        // For out Number the upper bound is Number; for in Number only a lower bound is known, so
        // the bound is Any?.
        val upperBound = if (projection.projectionKind === Variance.OUT_VARIANCE)
            projection.type
        else
            getBuiltIns().nullableAnyType

        return listOf(upperBound)
    }

    override fun isDenotable(): Boolean =
        false

    override fun getDeclarationDescriptor(): ClassifierDescriptor? =
        null

    /**
     * Also supplies the nullable Any used as the fallback supertype.
     */
    override fun getBuiltIns(): KotlinBuiltIns =
        projection.type.constructor.builtIns

    override fun toString(): String =
        "CapturedTypeConstructor($projection)"

    init {
        projection.projectionKind
    }
}
