/*
 * Runs member injection for the click receiver once per instance. The first onReceive looks up the
 * generated component from the context, casts it to Injector and hands itself over; later
 * broadcasts skip the lookup.
 */
package app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import com.torrorix.hotdeals.pushNotification.PushNotificationButtonClickReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects PushNotificationButtonClickReceiver through the application component on its first broadcast.
 */
public abstract class BaseClickReceiver extends BroadcastReceiver {

  /**
   * The generated component is cast to this type in order to inject the receiver.
   */
  public interface Injector {
    void injectPushNotificationButtonClickReceiver(PushNotificationButtonClickReceiver pushNotificationButtonClickReceiver);
  }

  /**
   * Volatile, so a thread that reads true also sees the injected fields, and the fast path can
   * skip the lock.
   */
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  /**
   * Subclasses that override onReceive must call super so injection runs.
   */
  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        // Checked again under the lock, so two first broadcasts arriving together inject only
        // once.
        if (!injected) {
          ((Injector) BroadcastReceiverComponentManager.generatedComponent(context)).injectPushNotificationButtonClickReceiver(UnsafeCasts.<PushNotificationButtonClickReceiver>unsafeCast(this));
          // Set only after injection returns; if it throws, the flag stays false and the next
          // broadcast tries again.
          injected = true;
        }
      }
    }
  }
}
