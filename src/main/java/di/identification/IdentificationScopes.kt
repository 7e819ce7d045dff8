package di.identification

import app.di6.AppModuleInitializer
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.dsl.module

object IdentificationScopes {

    private const val IDENTIFICATION_SCOPE = "IDENTIFICATION_SCOPE"

    /**
     * Returns the identification scope, creating it if it is not open yet.
     */
    fun getIdentificationScope(): Scope {
        // The scope id and qualifier are the same string, so every call returns the one open scope
        // until it is closed.
        return GlobalContext.get().getOrCreateScope(IDENTIFICATION_SCOPE, named(IDENTIFICATION_SCOPE))
    }

    @Suppress("UNCHECKED_CAST")
    val identificationModule = module {
        // These bindings resolve only through that scope, and each scoped instance lives as long
        // as the scope: the recognition repository and the recognition interactor.
        scope(named(IDENTIFICATION_SCOPE), AppModuleInitializer(3) as ScopeDSL.() -> Unit)
    }
}
