/*
 * Bundles how a Java type is being used: the usage kind, flexibility, raw and annotation-parameter
 * flags, an optional set of visited type parameters and an optional default type. withFlexibility
 * returns a changed copy, and typeParameters and getVisitedTypeParameters both expose the same
 * visited set. equals and hashCode are overridden together over the same five fields.
 */
package app.types

import Cd.c_2
import ee.O_2
import ee.u0_2
import od.b0_2

data class JavaTypeAttributes(
    val howThisTypeIsUsed: u0_2,
    val flexibility: c_2 = c_2.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    private val visitedTypeParameters: Set<b0_2>? = null,
    val defaultType: O_2? = null
) {
    val typeParameters = visitedTypeParameters

    fun getVisitedTypeParameters(): Set<b0_2>? = visitedTypeParameters

    fun withFlexibility(flexibility: c_2): JavaTypeAttributes = copy(flexibility = flexibility)

    // Visited type parameters take no part in equality
    override fun equals(other: Any?): Boolean {
        if (other !is JavaTypeAttributes) return false
        return other.defaultType == defaultType &&
            other.howThisTypeIsUsed == howThisTypeIsUsed &&
            other.flexibility == flexibility &&
            other.isRaw == isRaw &&
            other.isForAnnotationParameter == isForAnnotationParameter
    }

    override fun hashCode(): Int {
        var result = defaultType?.hashCode() ?: 0
        // Because of +=, each step makes the result 32 times itself plus the next field's hash.
        // The visited set is left out so that equal objects still hash alike.
        result += 31 * result + howThisTypeIsUsed.hashCode()
        result += 31 * result + flexibility.hashCode()
        result += 31 * result + if (isRaw) 1 else 0
        result += 31 * result + if (isForAnnotationParameter) 1 else 0
        return result
    }
}
