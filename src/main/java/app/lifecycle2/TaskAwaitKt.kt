package app.lifecycle2

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.tasks.await

// Awaits the task and wraps its outcome, including any thrown error, in a Result.
internal suspend fun <T> Task<T>.awaitResult(): Result<T> = runCatching { await() }
