package di.identification

import org.koin.core.context.GlobalContext
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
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

    val identificationModule = module {
        // These bindings resolve only through that scope, and each factory creates a new instance per
        // request.
        // The scope's recognition repository and interactor come from the domain module
        // (DiModuleLambda kind 4), which declares this scope too.
        scope(named(IDENTIFICATION_SCOPE)){
            // Use cases
            factoryOf(::IdentifyInsectUseCaseImpl) {
                bind<IdentifyInsectUseCase>()
            }
            factoryOf(::GetListOfInsectsUseCaseImpl) {
                bind<GetListOfInsectsUseCase>()
            }
            factoryOf(::IncreaseNumberOfIdentificationsUI) {
                bind<IncreaseNumberOfIdentificationsUI>()
            }
            factoryOf(::GetSelectedInsectUseCaseImpl) {
                bind<GetSelectedInsectUseCase>()
            }
            factoryOf(::SelectInsectUseCaseImpl) {
                bind<SelectInsectUseCase>()
            }
        }
    }
}
