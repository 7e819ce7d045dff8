/*
 * Declares b_2, a j0_2 subclass whose companion holds one instance named "protected_and_package",
 * built with isPublic true. Its methods match a_2 except for one extra case in a.
 */
package sd

import od.i0_2
import od.j0_2

internal class b_2(name: String?, isPublic: Boolean) :
    j0_2(name, isPublic) {
    /**
     * The checks run in order: equality first, then i0_2.b_2.c, then the same two instances that
     * a_2 maps to 1. Anything else gives -1.
     */
    override fun a(visibility: j0_2): Int? {
        if (this == visibility) return 0
        else if (visibility === i0_2.b_2.c) {
            // not comparable
            return null
        } else if (visibility === i0_2.e_2.c
            || visibility === i0_2.f_2.c
        ) return 1
        return -1
    }

    override fun b(): String {
        return "protected/*protected and package*/"
    }

    override fun c(): j0_2 {
        return i0_2.g_2.c
    }

    companion object {
        val c: b_2 =
            b_2("protected_and_package", true)
    }
}
