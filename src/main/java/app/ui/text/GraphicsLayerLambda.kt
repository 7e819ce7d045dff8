/*
 * Function object whose kind chooses between returning the element of line at index p1 and passing
 * the numeric value read from line to z0 on p1 as a Float.
 */
package app.ui.text

import T0.I_2

class GraphicsLayerLambda(
    val line: Any,
    val kind: Int,
) : (Any) -> Any? {
    override operator fun invoke(p1: Any): Any? {
        when (kind) {
            0 -> {
                val i = p1 as Int
                return (line as List<*>)[i]
            }

            else -> {
                // Any Number type is accepted, since it is converted with toFloat.
                val value = (line as a0.d_2).c.b.value
                (p1 as I_2).z0((value as Number).toFloat())
                return Unit
            }
        }
    }
}
