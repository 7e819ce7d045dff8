package app.recognition.analytics

/** Recognition analytics; registered by the analytics module, with no event that anything reports. */
interface RecognitionAnalytics
