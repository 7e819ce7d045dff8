/*
 * A helper with several unrelated callbacks plus static utilities. Only c() depends on kind: kind
 * 4 sets a flag, and every other kind builds a settings request, logs it and calls d() on it.
 * then() ignores its input, e() does nothing, and a() applies a signed sRGB encoding curve.
 */
package net.torranor

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import kotlin.jvm.internal.Intrinsics
import n4.B_2
import n4.C_2
import n4.s_2
import n4.v_2
import org.json.JSONException

class ConfigHelper(val kind: Int) :
    SuccessContinuation<com.google.firebase.remoteconfig.internal.b_2, Any?>,
    U0.j_2,
    E6.a_2.a_3,
    C4.n_2.a_2 {

    override fun e(value: E6.b_2) {
    }

    /**
     * A false argument does nothing for every kind.
     */
    override fun c(enabled: Boolean) {
        when (kind) {
            4 -> if (enabled) {
                s_2.o = true
            }
            else -> if (enabled) {
                val tag = q4.d_2.b
                val behavior = C_2.APP_EVENTS
                try {
                    // The path is a fixed prefix with s_2.b() appended; only JSONException is
                    // caught and logged, other exceptions propagate.
                    val request = v_2(
                        null,
                        "/cloudbridge_settings" + s_2.b(),
                        null, /* No params */
                        B_2.GET,
                        q4.c_2(),
                    )
                    C4.C_2.a_2.b(
                        behavior,
                        tag as String,
                        " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                        request,
                    )
                    request.d()
                } catch (e: JSONException) {
                    C4.C_2.a_2.b(
                        behavior,
                        tag as String,
                        " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                        Lc.g_2.b(e),
                    )
                }
            }
        }
    }

    override fun then(result: com.google.firebase.remoteconfig.internal.b_2?): Task<Any?> {
        // Returns an already completed task whose result is null.
        return Tasks.forResult(null)
    }

    // sRGB transfer function applied to the magnitude, keeping the sign of the input
    override fun a(component: Double): Double {
        var magnitude = if (component < 0.0) -component else component
        val divisor: Double
        // Example: 0.5 gives 0.5^0.41667 ≈ 0.7492, minus 0.05213 ≈ 0.6971, divided by 0.94787 ≈
        // 0.7354; -0.5 gives -0.7354; 0.001 takes the linear branch, giving ≈ 0.01292.
        if (magnitude >= 0.0031308049535603718) {
            magnitude = Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095
            divisor = 0.9478672985781991
        } else {
            divisor = 0.07739938080495357
        }
        return Math.copySign(magnitude / divisor, component)
    }

    companion object {
        @JvmStatic
        fun sum(first: Int, second: Int, third: Int, fourth: Int): Int = first + second + third + fourth

        @JvmStatic
        fun hashStep(seed: Int, factor: Int, text: String): Int = (text.hashCode() + seed) * factor

        // Formats the first count arguments; expression describes the value for the null check
        @JvmStatic
        fun formatWith(args: Array<Any?>, count: Int, template: String, expression: String): String {
            // copyOf pads with nulls when count exceeds the array size, drops extra arguments when
            // it is smaller, and throws when negative.
            val result = String.format(template, *args.copyOf(count))
            Intrinsics.checkNotNullExpressionValue(result, expression)
            return result
        }

        @JvmStatic
        fun builderOf(text: String?): StringBuilder = StringBuilder().append(text)
    }
}
