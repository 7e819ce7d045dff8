package app.config

import app.data.repository.BillingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition bodies of the configuration and premium state; [kind] selects which instance is
 * built: 2 the billing repository, which holds the premium state and the product details.
 */
class ConfigDefinitions(val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        else -> BillingRepository(scope.get(), scope.get(), scope.get())
    }
}
