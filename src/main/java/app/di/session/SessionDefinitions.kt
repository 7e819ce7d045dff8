package app.di.session

import app.domain.repository.SessionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definition body of the app module's session repository (kind 1, the only kind). */
class SessionDefinitions(val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = SessionRepository()
}
