/*
 * Holds the fully qualified class name string that DiscoverViewModelLookup returns.
 */
package app.discover.compose;

public abstract class DiscoverViewModelName {
  public static String className() {
    return
        "com.torrorix.hotdeals.ui.discover.compose.DiscoverViewModel";
  }
}
