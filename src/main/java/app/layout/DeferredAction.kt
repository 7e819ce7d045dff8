package app.layout

import a0.b0_2
import android.content.Context

/**
 * kind 값에 따라 지연된 동작을 실행한다.
 */
class DeferredAction(private val owner: Any, private val kind: Int) : () -> Any? {
  override fun invoke(): Any? =
      when (kind) {
        0 -> {
          val state = owner as CollapsingState
          // The result is non-positive whenever minHeightPx <= maxHeightPx. For example, 56 - 200
          // = -144.
          state.minHeightPx - state.maxHeightPx
        }
        1 -> {
          val file = w2.b_2.a(owner as Context, "insect_id_data_store")
          val exists = file.exists()
          qf.a_2.l("DataStoreFactory")
          qf.a_2.e("preferencesDataStoreFile: ${file} exist=${exists}")
          // When the file is missing, creates its parent directories and an empty file. The
          // results of mkdirs and createNewFile are only logged.
          if (!exists) {
            qf.a_2.l("DataStoreFactory")
            val parentFile = file.parentFile
            val mkdirs = file.parentFile?.mkdirs()
            qf.a_2.e("preferencesDataStoreFile: ${parentFile} mkdirs=${mkdirs}")
            qf.a_2.l("DataStoreFactory")
            val createNewFile = file.createNewFile()
            qf.a_2.e("preferencesDataStoreFile: ${file} createNewFile=${createNewFile}")
          }
          file
        }
        2 -> {
          val scopeInstance = owner as hf.a_2
          val setContainerKt = scopeInstance.d.d
          val scopeId = scopeInstance.b
          setContainerKt.a("|- (-) Scope - id:'$scopeId'")
          // Callbacks run before the list is cleared, so each one fires once for this close.
          scopeInstance.g.forEach { it.a() }
          scopeInstance.g.clear()
          scopeInstance.f = null
          scopeInstance.i = true
          val coreQualifiers = scopeInstance.d.a
          // For each matching factory, passes the instance stored under this scope id to the
          // callback, then removes it.
          coreQualifiers.a.b.b.values.filterIsInstance<bf.e_2>().forEach { factory ->
            factory.a.g.a?.invoke(factory.b[scopeId])
            factory.b.remove(scopeId)
          }
          coreQualifiers.c.remove(scopeId)
          Unit
        }
        else -> {
          (owner as b0_2).c.setValue(false)
          Unit
        }
      }
}
