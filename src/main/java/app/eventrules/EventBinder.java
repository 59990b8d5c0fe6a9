package app.eventrules;

import android.app.Activity;
import com.facebook.appevents.aam.MetadataViewObserver;

/**
 * Binds the event rules to an activity's views: the Facebook SDK's metadata observer watches its focused fields.
 * The observer is Kotlin-internal, so this Java class reaches it for the Kotlin caller.
 */
public final class EventBinder {
    private EventBinder() {
    }

    public static void attach(Activity activity) {
        MetadataViewObserver.startTrackingActivity(activity);
    }
}
