package activity

import app.analytics6.EventSink

/** A tracker over the shared event sink, like ArchiveEventTracker; nothing reports through it. */
class ActivityEventTracker(val analyticEventTracker: EventSink)
