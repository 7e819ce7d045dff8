/*
 * Drives the onboarding flow: onAction turns UI events into changes of one OnboardingStateUi held
 * by stateHolder, moving between routes and sign-in states. Each state write is a read, copy and
 * compareAndSet loop, and the current route is mirrored into savedState under
 * "OnboardingContentItem" so NativeSplashFinished can restore it. AnimatedSplashFinished picks the
 * start route and starts an analytics collector. Google sign-in runs in viewModelScope:
 * loadSpecies yields user info, signIn authenticates it, and handleSignInResult writes the
 * outcome. Hiding the app and opening URLs go out through sendEvent without touching state.
 */
package app.events

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.OnboardingAnalyticEvents
import account.AuthProvider
import account.AuthUserInfo
import app.events.SignInState.Error as SignInError
import app.events.SignInState.Idle as SignInIdle
import app.events.SignInState.SignInProcess
import app.events.SignInState.SignInSuccess
import app.mvi.createMviDelegate
import app.network.error.ApiException
import app.provider.AppUrlsProvider
import app.repository.ImageRepository
import app.repository.PremiumStateRepository
import app.repository.SessionStore
import app.repository.SettingsStore
import app.repository.SpeciesRepository
import app.repository.ScanRepository
import kotlinx.coroutines.launch

/**
 * onboardingFirstLaunchRepository and premiumStateRepository are internal rather than private, so
 * other code in the module can reach them.
 */
class OnboardingViewModel(
    private val savedState: SavedStateHandle,
    private val userAuthRepository: ImageRepository,
    internal val onboardingFirstLaunchRepository: ScanRepository,
    internal val premiumStateRepository: PremiumStateRepository,
    private val authServiceInteractor: SpeciesRepository,
    private val userDataInteractor: SettingsStore,
    private val userConsentStatusInteractor: SessionStore,
    private val trackerOnboardingAnalyticEvents: OnboardingAnalyticEvents,
    private val appUrlsProvider: AppUrlsProvider
) : ViewModel() {
    /**
     * Starts from a default OnboardingStateUi(); every writer in this class retries until its copy
     * replaces the exact value it read.
     */
    val stateHolder = createMviDelegate<OnboardingStateUi, OnboardingAction>(OnboardingStateUi())

    /**
     * With no current user the first route is SearchRoute, otherwise PAGE_1. Each call also
     * launches another collector that lives as long as viewModelScope.
     */
    private suspend fun setupOnboardingItem() {
        val startPage: ScreenRoute = if (userAuthRepository.getCurrentUser() == null) {
            ScreenRoute.SearchRoute
        } else {
            ScreenRoute.DefaultRoute.PAGE_1
        }
        // Retries when another writer changed the state between reading old and compareAndSet, so
        // that writer's change is re-read and kept in the copy.
        while (true) {
            val old = stateHolder.state.value
            val newValue = old.copy(contentItem = startPage)
            if (stateHolder.state.compareAndSet(old, newValue)) {
                break
            }
        }
        savedState["OnboardingContentItem"] = startPage
        // Reports every shown onboarding page to analytics
        viewModelScope.launch {
            // The collector receives a value whenever any field of the state changes, not only
            // contentItem, so a signInState change while on SearchRoute reports trackSearch again.
            stateHolder.state.collect {
                when (it.contentItem) {
                    ScreenRoute.DetailRoute -> {
                        //ignore
                    }

                    ScreenRoute.DefaultRoute.PAGE_1 -> {
                        trackerOnboardingAnalyticEvents.trackPage(1)
                    }

                    ScreenRoute.DefaultRoute.PAGE_2 -> {
                        trackerOnboardingAnalyticEvents.trackPage(2)
                    }

                    ScreenRoute.DefaultRoute.PAGE_3 -> {
                        trackerOnboardingAnalyticEvents.trackPage(3)
                    }

                    ScreenRoute.SearchRoute -> {
                        trackerOnboardingAnalyticEvents.trackSearch()
                    }

                    ScreenRoute.HomeRoute -> {
                        //ignore
                    }
                }
            }
        }
    }

    /**
     * A failed Result maps straight to a SignInState; a successful one goes to signIn for
     * authentication. Only SignInSuccess moves the route to PAGE_1, and the route is saved only
     * after the compareAndSet wins.
     */
    private suspend fun handleSignInResult(result: Result<AuthUserInfo>) {
        // An ApiException goes back to SignInIdle, so no error is shown and the button can be
        // tapped again; any other failure becomes SignInError.
        val signInState = result.exceptionOrNull()?.let {
            if (it is ApiException) {
                SignInIdle
            } else {
                SignInError(it)
            }
        } ?: signIn(result.getOrThrow())
        while (true) {
            val old = stateHolder.state.value
            val newItem = if (signInState == SignInSuccess) {
                ScreenRoute.DefaultRoute.PAGE_1
            } else {
                old.contentItem
            }
            // The new state is built from contentItem and signInState alone rather than copied
            // from old.
            val newValue = OnboardingStateUi(
                contentItem = newItem,
                signInState = signInState,
            )
            if (stateHolder.state.compareAndSet(old, newValue)) {
                savedState["OnboardingContentItem"] = newValue.contentItem
                break
            }
        }
    }

    /**
     * On failure the request's provider is passed to saveSpecies before the error maps as in
     * handleSignInResult. On success it reports the provider, loads settings only for a new user,
     * enables notifications and returns SignInSuccess.
     */
    private suspend fun signIn(request: AuthUserInfo): SignInState {
        val result = userAuthRepository.authenticate(request)

        return result.exceptionOrNull()?.let {
            authServiceInteractor.saveSpecies(request.provider)
            if (it is ApiException) {
                SignInIdle
            } else {
                SignInError(it)
            }
        } ?: result.getOrThrow().let {
            // APPLE and ANONYMOUS have no analytics provider, so a successful sign-in with either
            // throws here after authentication has already succeeded.
            val provider = when (request.provider) {
                AuthProvider.GOOGLE -> OnboardingAnalyticEvents.Provider.GOOGLE
                AuthProvider.FACEBOOK -> OnboardingAnalyticEvents.Provider.FACEBOOK
                AuthProvider.APPLE, AuthProvider.ANONYMOUS -> {
                    throw IllegalStateException("Wrong auth provider for analytic")
                }
            }
            trackerOnboardingAnalyticEvents.trackSignIn(provider)

            if (it.isNewUser) {
                userDataInteractor.loadSettings()
            }

            userDataInteractor.setNotificationsEnabled(true)

            SignInSuccess
        }
    }

    fun onAction(action: AppEvent) {
        when (action) {
            AppEvent.SystemBackClicked -> {
                sendEvent(OnboardingAction.HideApp)
            }

            AppEvent.NativeSplashFinished -> {
                // Falls back to DetailRoute when no route was saved yet.
                val restoredItem = savedState.get<ScreenRoute>("OnboardingContentItem")
                    ?: ScreenRoute.DetailRoute
                while (true) {
                    val old = stateHolder.state.value
                    val newValue = old.copy(contentItem = restoredItem)
                    if (stateHolder.state.compareAndSet(old, newValue)) {
                        break
                    }
                }
                savedState["OnboardingContentItem"] = restoredItem
            }

            AppEvent.AnimatedSplashFinished -> {
                // setupOnboardingItem finishes first, so the start route is set before
                // updateTimestamp starts as a child coroutine.
                viewModelScope.launch {
                    setupOnboardingItem()
                    launch {
                        userConsentStatusInteractor.updateTimestamp(1000L)
                    }
                }
            }

            AppEvent.ContinueClicked -> {
                // Continue is ignored while a sign-in is in progress, so the route cannot move
                // under a pending result.
                if (stateHolder.state.value.signInState == SignInProcess) return
                // Pages go from 1 to 2 to 3 and from PAGE_3 back to PAGE_1; SearchRoute reports
                // trackSearchContinue and goes to PAGE_1; DetailRoute and HomeRoute stay put.
                when (stateHolder.state.value.contentItem) {
                    ScreenRoute.DetailRoute, ScreenRoute.HomeRoute -> {}
                    ScreenRoute.DefaultRoute.PAGE_1 -> {
                        while (true) {
                            val old = stateHolder.state.value
                            val newValue = old.copy(contentItem = ScreenRoute.DefaultRoute.PAGE_2)
                            if (stateHolder.state.compareAndSet(old, newValue)) {
                                break
                            }
                        }
                    }
                    ScreenRoute.DefaultRoute.PAGE_2 -> {
                        while (true) {
                            val old = stateHolder.state.value
                            val newValue = old.copy(contentItem = ScreenRoute.DefaultRoute.PAGE_3)
                            if (stateHolder.state.compareAndSet(old, newValue)) {
                                break
                            }
                        }
                    }
                    ScreenRoute.DefaultRoute.PAGE_3 -> {
                        // This update runs in a launched coroutine, so it saves the route itself;
                        // the save after the when may run first and store PAGE_3.
                        viewModelScope.launch {
                            while (true) {
                                val old = stateHolder.state.value
                                val newValue = old.copy(contentItem = ScreenRoute.DefaultRoute.PAGE_1)
                                if (stateHolder.state.compareAndSet(old, newValue)) {
                                    savedState["OnboardingContentItem"] = (stateHolder.state.value).contentItem
                                    break
                                }
                            }
                        }
                    }

                    ScreenRoute.SearchRoute -> {
                        trackerOnboardingAnalyticEvents.trackSearchContinue()
                        while (true) {
                            val old = stateHolder.state.value
                            val newValue = old.copy(contentItem = ScreenRoute.DefaultRoute.PAGE_1)
                            if (stateHolder.state.compareAndSet(old, newValue)) {
                                break
                            }
                        }
                    }
                }
                // Persists whichever route the state now holds, so NativeSplashFinished can
                // restore the same page.
                savedState["OnboardingContentItem"] = (stateHolder.state.value).contentItem
            }

            AppEvent.SignInWithGoogleClicked -> {
                // A new sign-in starts only from SignInIdle; after an error, SignInErrorDismissed
                // must reset it to SignInIdle first.
                if (stateHolder.state.value.signInState == SignInIdle) {
                    while (true) {
                        val old = stateHolder.state.value
                        val newValue = old.copy(signInState = SignInProcess)
                        if (stateHolder.state.compareAndSet(old, newValue)) {
                            break
                        }
                    }
                    // loadSpecies supplies the Result<AuthUserInfo>, and handleSignInResult sets
                    // the signInState that follows SignInProcess.
                    viewModelScope.launch {
                        val result = authServiceInteractor.loadSpecies()
                        handleSignInResult(result)
                    }
                }
            }

            is AppEvent.SignInWithFacebookClicked -> {}

            AppEvent.SignInErrorDismissed -> {
                while (true) {
                    val old = stateHolder.state.value
                    val newValue = old.copy(signInState = SignInIdle)
                    if (stateHolder.state.compareAndSet(old, newValue)) {
                        break
                    }
                }
            }

            AppEvent.TermsOfUseClicked -> {
                // URLs come from appUrlsProvider and open in-app through a one-off action, leaving
                // the state unchanged.
                sendEvent(OnboardingAction.OpenUrlInApp(appUrlsProvider.eulaUrl))
            }

            AppEvent.PrivacyPolicyClicked -> {
                sendEvent(OnboardingAction.OpenUrlInApp(appUrlsProvider.privacyPolicyUrl))
            }
        }
    }

    /**
     * Member extension on ViewModel; inside with, the call is forwarded to stateHolder's sendEvent
     * so the action is not stored in OnboardingStateUi.
     */
    fun ViewModel.sendEvent(event: OnboardingAction) {
        with(stateHolder) { sendEvent(event) }
    }

    /**
     * Hands the click to ContinueClickHandler in a coroutine on viewModelScope, apart from the
     * ContinueClicked branch of onAction.
     */
    fun handleContinueClicked() {
        viewModelScope.launch {
            ContinueClickHandler(this@OnboardingViewModel).handle()
        }
    }

}
