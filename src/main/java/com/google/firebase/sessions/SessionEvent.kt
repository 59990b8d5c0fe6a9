package com.google.firebase.sessions

/** A Firebase session event: its type, the session data and the application info. */
internal data class SessionEvent(
  val eventType: EventType,
  val sessionData: SessionData,
  val applicationInfo: ApplicationInfo,
)
