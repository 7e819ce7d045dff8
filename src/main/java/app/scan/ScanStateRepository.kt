package app.scan

/** The scan state; registered by the domain module, with no member that anything calls. */
interface ScanStateRepository
