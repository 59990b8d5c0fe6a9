// Stand-in for the push/marketing SDK's remote config value (the SDK is not served): the app only names the type.
package com.obsalio;

/** One value of the SDK's remote configuration. */
public class RemoteConfigEntry {
}
