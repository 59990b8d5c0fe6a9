// Stand-in for firebase-perf's SessionManager (firebase-perf is not served): the process-wide instance only.
package com.google.firebase.perf.session;

/** Keeps the current performance session; one instance per process. */
public class SessionManager {
  private static final SessionManager instance = new SessionManager();

  public static SessionManager getInstance() {
    return instance;
  }
}
