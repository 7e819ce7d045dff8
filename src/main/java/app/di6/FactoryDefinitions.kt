package app.di6

import app.analytics.EventLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definition body of the app module's event logger (kind 0, the only kind). */
class FactoryDefinitions(val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = EventLogger()
}
