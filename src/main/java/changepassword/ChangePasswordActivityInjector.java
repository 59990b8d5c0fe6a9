package changepassword;

import com.torrorix.hotdeals.ui.changePassword.ChangePasswordActivity;

/**
 * The generated component is cast to this type in order to inject a ChangePasswordActivity.
 */
public interface ChangePasswordActivityInjector {
    void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity);
}
