// Stand-in for the push/marketing SDK's user class (the SDK is not served): the app's user subclasses it.
package com.netmera;

/** The user attributes the app reports to the push SDK; subclasses add their own fields. */
public class NetmeraUser {
}
