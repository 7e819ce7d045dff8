/*
 * Declares a_2, a j0_2 subclass whose companion holds one instance named "package", built with
 * isPublic false.
 */
package sd

import od.i0_2
import od.j0_2

internal class a_2(name: String?, isPublic: Boolean) : j0_2(name, isPublic) {
    /**
     * Returns 0 for an equal value, 1 for the two i0_2 instances matched by identity, and -1 for
     * everything else, so it never returns null.
     */
    override fun a(visibility: j0_2): Int? {
        if (this == visibility) {
            return 0
        } else if (visibility === i0_2.e_2.c || visibility === i0_2.f_2.c) {
            return 1
        }
        return -1
    }

    override fun b(): String {
        return "public/*package*/"
    }

    override fun c(): j0_2 {
        return i0_2.g_2.c
    }

    companion object {
        val c: a_2 = a_2("package", false)
    }
}
