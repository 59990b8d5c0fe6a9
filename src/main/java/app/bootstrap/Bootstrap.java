/*
 * Keeps a static initialized flag, false until markInitialized sets it, beside one eager instance
 * behind a private constructor.
 */
package app.bootstrap;

public final class Bootstrap {
  private static boolean initialized = false;
  public static final Bootstrap INSTANCE = new Bootstrap();
  private static final String LOG_TAG = Bootstrap.class.getCanonicalName();

  /** Marks as initialized. */
  public static final void markInitialized() {
    initialized = true;
  }

  private Bootstrap() {}
}
