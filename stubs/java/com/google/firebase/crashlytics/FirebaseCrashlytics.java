// Stand-in for Firebase Crashlytics (not served): keeps the collection switch and records nothing outward.
package com.google.firebase.crashlytics;

/** The crash reporter; here it only remembers whether collection is on. */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
