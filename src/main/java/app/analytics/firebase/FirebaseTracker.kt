package app.analytics.firebase

import app.analytics6.AnalyticsListeners

/**
 * Firebase analytics.
 */
interface FirebaseTracker : AnalyticsListeners
