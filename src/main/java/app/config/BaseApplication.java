package app.config;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.torrorix.hotdeals.core.HotDealsApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Holds the application component and injects HotDealsApplication when it is created.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {

  /**
   * The generated component is cast to this type in order to inject the application.
   */
  public interface Injector {
    void injectHotDealsApplication(HotDealsApplication hotDealsApplication);
  }

  /**
   * Ensures inject runs only once per instance.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return new ApplicationComponent(BaseApplication.this);
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injected before super.onCreate(), so the fields are set when the subclass's onCreate runs.
    inject();
    super.onCreate();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((Injector) generatedComponent()).injectHotDealsApplication(UnsafeCasts.<HotDealsApplication>unsafeCast(this));
    }
  }
}
