package login;

import com.torrorix.hotdeals.ui.login.LoginActivity;

/**
 * The generated component is cast to this type in order to inject a LoginActivity.
 */
public interface LoginActivityInjector {
    void injectLoginActivity(LoginActivity loginActivity);
}
