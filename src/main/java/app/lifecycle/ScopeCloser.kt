/*
 * Lets a Koin Scope be closed through AutoCloseable, and close closes that scope.
 */
package app.lifecycle

import org.koin.core.scope.Scope

class ScopeCloser(private val scope: Scope) : AutoCloseable {
    override fun close() {
        scope.close()
    }
}
