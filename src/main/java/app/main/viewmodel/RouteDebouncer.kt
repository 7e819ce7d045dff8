package app.main.viewmodel

import kotlinx.coroutines.delay

/**
 * The settling time after a route change before the startup banners are considered. The root
 * screen restarts its route effect on every change, cancelling a wait in progress, so await
 * returns only once the route has stayed the same for the whole time.
 */
class RouteDebouncer {
    suspend fun await(millis: Long) = delay(millis)
}
