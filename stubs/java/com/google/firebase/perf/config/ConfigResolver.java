// Stand-in for firebase-perf's ConfigResolver (firebase-perf is not served): the process-wide instance only.
package com.google.firebase.perf.config;

/** Resolves performance monitoring settings; one instance per process. */
public class ConfigResolver {
  private static final ConfigResolver instance = new ConfigResolver();

  public static ConfigResolver getInstance() {
    return instance;
  }
}
