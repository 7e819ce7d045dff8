package app.analytics

/** The event logger factory of the app module; nothing asks for it. */
class EventLogger
