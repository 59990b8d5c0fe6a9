// Stand-in for the push/marketing SDK's web widget listener (the SDK is not served): hears the widget's actions.
package com.netmera;

/** Told when a web widget asks for an action such as "close". */
public interface WebActionListener {
    void onActionTriggered(String action);
}
