package dsl.result

import android.content.Context
import android.content.SharedPreferences

/**
 * The private preferences file name, opened on first read. The value is null when the file
 * cannot be opened, so callers skip reading and writing instead of failing.
 */
fun Context.safeSharedPreferences(name: String): Lazy<SharedPreferences?> = lazy {
    runCatching { getSharedPreferences(name, Context.MODE_PRIVATE) }.getOrNull()
}
