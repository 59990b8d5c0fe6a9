// Stand-in for the push/marketing SDK's remote config value (the SDK is not served): the app only names the type.
package com.netmera;

/** One value of the SDK's remote configuration. */
public class RemoteConfigEntry {
}
