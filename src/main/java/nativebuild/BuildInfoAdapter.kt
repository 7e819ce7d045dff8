/*
 * Implements three interfaces with separate duties. One reads a JSON object into a C_2 built from
 * arch, libraryName and buildId. Another derives an s_2 from an X_2 context, a cached value and
 * w_2 helpers. The third forwards f to AbtRegistrar. The companion adds helpers that sum four Ints
 * and join four Strings.
 */
package nativebuild

import util.CollectionHash
import android.util.JsonReader
import androidx.datastore.preferences.protobuf.j_2
import com.google.firebase.abt.component.AbtRegistrar
import g6.d_2
import g6.u_2
import p6.C_2
import q6.a_2
import x0.X_2
import x0.l_2
import x0.r_2
import x0.s_2
import x0.t_2
import x0.w_2
import java.io.IOException

internal class BuildInfoAdapter : d_2, a_2.a_3, t_2 {

    override fun f(container: u_2): Any? = AbtRegistrar.a(container)

    @Throws(IOException::class)
    override fun a(reader: JsonReader): Any {
        reader.beginObject()
        var libraryName: String? = null
        var buildId: String? = null
        var arch: String? = null
        // Keys may arrive in any order and unknown keys are skipped; if a key repeats, its last
        // value wins.
        while (reader.hasNext()) {
            val nextName: String = reader.nextName()
            when (nextName) {
                "arch" -> {
                    arch = reader.nextString()
                    if (arch == null)
                        throw NullPointerException("Null arch")
                }

                "buildId" -> {
                    buildId = reader.nextString()
                    if (buildId == null)
                        throw NullPointerException("Null buildId")
                }

                "libraryName" -> {
                    libraryName = reader.nextString()
                    if (libraryName == null)
                        throw NullPointerException("Null libraryName")
                }

                else -> {
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three fields are required. Missing ones are listed in the order arch, libraryName,
        // buildId, so an object with only arch lists " libraryName buildId".
        if (arch != null && libraryName != null && buildId != null)
            return C_2(arch, libraryName, buildId)
        val sb: StringBuilder = StringBuilder()
        if (arch == null)
            sb.append(" arch")
        if (libraryName == null)
            sb.append(" libraryName")
        if (buildId == null)
            sb.append(" buildId")
        throw IllegalStateException(CollectionHash.concat("Missing required properties:", sb))
    }

    override fun d(context: X_2): s_2 {
        val cached: s_2? = context.b
        val result: s_2
        // With no cached value, the result is computed directly from the context by w_2.a.
        if (cached == null) {
            result = w_2.a(context, t_2.a_2.b.a)
        } else {
            val anchor: r_2 = context.c
            val flip: Boolean = context.a
            // The anchor that was in place before the update
            var previous: s_2.a_2 = cached.b
            var start: s_2.a_2 = cached.a
            val updated: s_2.a_2
            val end: s_2.a_2
            // With flip set, the start endpoint is recomputed against the anchor and the old end
            // is kept. Otherwise the end is recomputed from the previous value. Either way,
            // updated is compared with the endpoint it replaces.
            if (flip) {
                updated = w_2.b(context, anchor, start)
                end = previous
                previous = start
                start = updated
            } else {
                updated = w_2.b(context, anchor, previous)
                end = updated
            }
            // If the recomputed endpoint is unchanged, the cached object itself is returned and no
            // new s_2 is built.
            if (updated == previous) {
                result = cached
            } else {
                val z: Boolean =
                    context.a() == l_2.CROSSED || context.a() == l_2.COLLAPSED && start.b > end.b
                result = w_2.e(s_2(start, end, z), context)
            }
        }
        return result
    }

    companion object {
        @JvmStatic
        fun Int.combinehashes(second: Int, third: Int, fourth: Int): Int {
            val part1: Int = j_2.z(this)
            val part2: Int = second
            val part3: Int = third
            val part4: Int = fourth
            // Int addition wraps without an error, so large inputs can give a negative sum.
            var intValue: Int = part1 + part2 + part3 + part4
            return intValue
        }

        @JvmStatic
        fun String.concatenate(second: String, third: String, fourth: String): String {
            val part1: String = this
            val part2: String = second
            val part3: String = third
            val part4: String = fourth
            // Appends the arguments in order after the receiver, e.g. "a".concatenate("b", "c",
            // "d") returns "abcd".
            val h: StringBuilder = StringBuilder(part1)
            h.append(part2)
            h.append(part3)
            h.append(part4)
            val intValue = h.toString()
            return intValue
        }
    }
}
