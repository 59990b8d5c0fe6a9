package app.ui.compose;

import com.torrorix.hotdeals.ui.compose.AppActivity;

/**
 * The generated component is cast to this type in order to inject a AppActivity.
 */
public interface AppActivityInjector {
    void injectAppActivity(AppActivity appActivity);
}
