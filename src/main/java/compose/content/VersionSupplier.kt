/*
 * Returns a value chosen by the id given at construction: a float threshold, a VersionInfo built
 * from a version string, or a shared default.
 */
package compose.content

import common.Defaults
import version.VersionInfo

class VersionSupplier(private val id: Int) : () -> Any {
    override fun invoke(): Any =
        when (id) {
            // Velocity threshold that no fling reaches
            0 -> Int.MAX_VALUE.toFloat()
            // "1.4.4" splits into [1, 4, 4], and appending 28 gives [1, 4, 4, 28]; any non-numeric
            // part becomes 0.
            1 -> {
                val versionName = "1.4.4"
                val parts = versionName.removeSuffix("d")
                    .split('.')
                    .map { it.toIntOrNull() ?: 0 }
                    .toMutableList()
                parts.add(28)
                VersionInfo(parts)
            }
            else -> Defaults.value
        }
}
