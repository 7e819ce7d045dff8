package di.identification

/*
 * The use cases the identification scope registers. Nothing resolves them or calls a member, so
 * each holds nothing.
 */

interface IdentifyInsectUseCase

class IdentifyInsectUseCaseImpl : IdentifyInsectUseCase

interface GetListOfInsectsUseCase

class GetListOfInsectsUseCaseImpl : GetListOfInsectsUseCase

class IncreaseNumberOfIdentificationsUI

interface GetSelectedInsectUseCase

class GetSelectedInsectUseCaseImpl : GetSelectedInsectUseCase

interface SelectInsectUseCase

class SelectInsectUseCaseImpl : SelectInsectUseCase
