package app.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import com.torrorix.hotdeals.core.RestartReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects RestartReceiver through the application component on its first broadcast.
 */
public abstract class BaseReceiver extends BroadcastReceiver {

  /**
   * The generated component is cast to this type in order to inject the receiver.
   */
  public interface Injector {
    void injectRestartReceiver(RestartReceiver restartReceiver);
  }

  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((Injector) BroadcastReceiverComponentManager.generatedComponent(context)).injectRestartReceiver(UnsafeCasts.<RestartReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
