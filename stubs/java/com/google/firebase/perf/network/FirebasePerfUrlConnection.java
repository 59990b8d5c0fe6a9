// Stand-in for Firebase Performance's URL connection wrapper (not served): measures nothing, hands the connection back.
package com.google.firebase.perf.network;

/** Wraps URL connections for network tracing; here the connection is returned as it is. */
public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
