package com.google.firebase.sessions

import com.google.firebase.Firebase
import com.google.firebase.app

/** Publishes session events to firelog. */
internal interface SessionFirelogPublisher {
  /** Publishes the Firebase Session */
  fun a(event: SessionEvent)

  companion object {
    // Gets the instance registered with the default Firebase app.
    fun a(): SessionFirelogPublisher = Firebase.app[SessionFirelogPublisher::class.java]
  }
}
