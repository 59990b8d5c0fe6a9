// Stand-in for firebase-sessions' EventType, SessionData and ApplicationInfo (the tree holds the SDK's other classes by name).
package com.google.firebase.sessions

/** The kind of a session event. */
internal enum class EventType { SESSION_START }

/** The session an event belongs to. */
internal data class SessionData(val sessionId: String)

/** The application that sends the event. */
internal data class ApplicationInfo(val appId: String)
