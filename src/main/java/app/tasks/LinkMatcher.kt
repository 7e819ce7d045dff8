/*
 * Bridges a completion handle to one of two sources, chosen by kind, and separately runs a
 * callback when a tagged link matches the stored text. Kind 0 parks the handle in an
 * AtomicReference and returns a label built from linkText. Other kinds forward a job's completion
 * to the handle and return linkText unchanged.
 */
package app.tasks

import bridge.CompletionForwarder
import concurrent.CompletionFutures
import coroutines.PendingResult
import strings.TextJoin
import text.TextLink
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.functions.Function0

class LinkMatcher(val kind: Int, val callback: Any?, val linkText: Any?) : CompletionFutures.Binder {

    /**
     * The secondary constructor fixes kind 1, the job branch of bind.
     */
    constructor(linkText: String?, callback: Function0<*>?) : this(1, callback, linkText)

    // Runs the callback when the link carries this matcher's tag
    fun handleLink(link: TextLink) {
        if (link is TextLink.Tagged && link.tag == linkText as String?)
            (callback as Function0<*>).invoke()
    }

    override fun bind(completer: CompletionFutures.Handle): Any? {
        when (kind) {
            0 -> {
                (callback as AtomicReference<CompletionFutures.Handle>).set(completer)
                return TextJoin.appendAndBuild(StringBuilder(), linkText as String?, "-Surface")
            }

            else -> {
                val job = callback as PendingResult
                job.invokeOnCompletion(CompletionForwarder(completer, job))
                return linkText
            }
        }
    }

}
