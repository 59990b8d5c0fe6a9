// Stand-in for the push/marketing SDK's log event (the SDK is not served): a source and a message.
package com.netmera;

/** A log line for the SDK's server. */
public class NetmeraLogEvent {
    public final String source;
    public final String message;

    public NetmeraLogEvent(String source, String message) {
        this.source = source;
        this.message = message;
    }
}
