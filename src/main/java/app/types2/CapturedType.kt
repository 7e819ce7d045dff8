/*
 * Models a captured type in kotlin-reflect's type model: a SimpleType that keeps the original
 * projection and uses a captured-type constructor for its identity. It has no type arguments, and
 * its member scope is an error scope. The nullability, refinement and attribute methods each build
 * a new instance and leave this one unchanged.
 */
package app.types2

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.error.ErrorScopeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeMarker

class CapturedType(
    val typeProjection: TypeProjection,
    override val constructor: NewCapturedTypeConstructor,
    override val isMarkedNullable: Boolean,
    override val attributes: TypeAttributes,
) : SimpleType(),  CapturedTypeMarker {
    override val arguments: List<TypeProjection>
        get() = emptyList()

    /**
     * Member lookup is not supported on a captured type; the error scope is created with
     * throwErrors set.
     */
    override val memberScope: MemberScope
        get() = ErrorUtils.createErrorScope(ErrorScopeKind.CAPTURED_TYPE_SCOPE, throwErrors = true)

    /**
     * Returns this when nullability already matches, avoiding an allocation: a non-null capture
     * asked for false comes back as the same object.
     */
    override fun makeNullableAsSpecified(newNullability: Boolean): SimpleType =
        if (newNullability == this.isMarkedNullable) {
            this
        } else {
            CapturedType(typeProjection, constructor, newNullability, attributes)
        }

    /**
     * Only the projection is refined; constructor, nullability and attributes are reused as they
     * are.
     */
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): SimpleType {
        val newProjection = typeProjection.refine(kotlinTypeRefiner)
        return CapturedType(newProjection, constructor, isMarkedNullable, attributes)
    }

    override fun replaceAttributes(newAttributes: TypeAttributes): SimpleType =
        CapturedType(typeProjection, constructor, isMarkedNullable, newAttributes)

    override fun toString(): String = "Captured($typeProjection)${if (isMarkedNullable) "?" else ""}"
}
