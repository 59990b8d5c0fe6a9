// Stand-in for the push/marketing SDK's log event (the SDK is not served): a source and a message.
package com.obsalio;

/** A log line for the SDK's server. */
public class ObsalioLogEvent {
    public final String source;
    public final String message;

    public ObsalioLogEvent(String source, String message) {
        this.source = source;
        this.message = message;
    }
}
