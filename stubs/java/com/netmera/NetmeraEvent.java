// Stand-in for the push/marketing SDK's event base class (the SDK is not served): only what the app's events use.
package com.netmera;

/** An event the app reports to the push SDK; subclasses give their code. */
public abstract class NetmeraEvent {
    public abstract String eventCode();
}
