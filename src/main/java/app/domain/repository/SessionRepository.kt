package app.domain.repository

/** The session repository single of the app module; nothing asks for it. */
class SessionRepository
