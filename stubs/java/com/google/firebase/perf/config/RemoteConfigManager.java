// Stand-in for firebase-perf's RemoteConfigManager (firebase-perf is not served): the process-wide instance only.
package com.google.firebase.perf.config;

/** Holds the remotely fetched performance settings; one instance per process. */
public class RemoteConfigManager {
  private static final RemoteConfigManager instance = new RemoteConfigManager();

  public static RemoteConfigManager getInstance() {
    return instance;
  }
}
