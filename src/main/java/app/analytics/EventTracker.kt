package app.analytics

import app.analytics6.EventSink
import app.recognition.analytics.RecognitionAnalytics

/** The [RecognitionAnalytics] over the shared event sink. */
class EventTracker(val analyticEventTracker: EventSink) : RecognitionAnalytics
