/*
 * Runs one of four deferred actions chosen by kind, casting owner to the type that action needs; a
 * mismatched owner throws ClassCastException. Kind 0 returns a CollapsingState's scroll range,
 * kind 1 returns the preferences DataStore file after making sure it exists, kind 2 closes a Koin
 * scope, and any other kind sets a transition's target to false.
 */
package app.layout

import androidx.compose.animation.core.MutableTransitionState
import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import org.koin.core.scope.Scope
import timber.log.Timber

/**
 * kind 값에 따라 지연된 동작을 실행한다.
 */
class DeferredAction(private val owner: Any, private val kind: Int) : () -> Any? {
  override fun invoke(): Any? =
      when (kind) {
        0 -> {
          val state = owner as CollapsingState
          // The result is non-positive whenever expandedHeightPx <= collapsedHeightPx. For example,
          // 56 - 200 = -144.
          state.expandedHeightPx - state.collapsedHeightPx
        }
        1 -> {
          // Each call builds the file path again; the file is created only when missing.
          val file = (owner as Context).preferencesDataStoreFile("insect_id_data_store")
          val exists = file.exists()
          Timber.tag("DataStoreFactory")
          Timber.d("preferencesDataStoreFile: ${file} exist=${exists}")
          if (!exists) {
            Timber.tag("DataStoreFactory")
            val parentFile = file.parentFile
            // Null when the file has no parent; mkdirs also returns false when the directories
            // already exist.
            val mkdirs = file.parentFile?.mkdirs()
            Timber.d("preferencesDataStoreFile: ${parentFile} mkdirs=${mkdirs}")
            Timber.tag("DataStoreFactory")
            // Creates an empty file, so later exists checks on this path pass.
            val createNewFile = file.createNewFile()
            Timber.d("preferencesDataStoreFile: ${file} createNewFile=${createNewFile}")
          }
          file
        }
        2 -> {
          // Closes the scope: its close callbacks run once, then its scoped instances are dropped.
          (owner as Scope).close()
          Unit
        }
        else -> {
          // Generic types are erased, so only MutableTransitionState itself is checked at runtime.
          @Suppress("UNCHECKED_CAST")
          (owner as MutableTransitionState<Boolean>).targetState = false
          Unit
        }
      }
}
