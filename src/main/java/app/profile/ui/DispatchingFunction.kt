/*
 * Adapts a one-argument callback by switching on kind: 0 wraps a string in ReadWikiBtnClicked, 1
 * wraps a PreviewSource in CollectionItemClicked, and any other kind casts the argument to
 * IOException and sets target's q to true.
 */
package app.profile.ui

import java.io.IOException
import kotlin.Unit

internal class DispatchingFunction(
    val target: Any,
    val kind: Int
) : ((Any) -> Unit) {
    override fun invoke(p1: Any) {
        when(kind) {
            0 -> {
                target as (ObjectEvent) -> Unit
                p1 as String

                target(ObjectEvent.ReadWikiBtnClicked(p1))
            }
            1 -> {
                target as (CollectionsTabAction) -> Unit
                p1 as PreviewSource
                target(CollectionsTabAction.CollectionItemClicked(p1))
            }
            else -> {
                target as C3.b_2
                p1 as IOException
                target.q = true
                return
            }
        }
    }
}
