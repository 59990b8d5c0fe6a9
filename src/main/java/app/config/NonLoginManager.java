package app.config;

import androidx.lifecycle.MutableLiveData;

/** Asks the current screen to show the login prompt, and keeps the link to follow after login. */
public class NonLoginManager {
    private final MutableLiveData<Boolean> showLoginAlert = new MutableLiveData<>();
    private String pendingLink;

    public MutableLiveData<Boolean> getShowLoginAlert() {
        return showLoginAlert;
    }

    public void setShowLoginAlert(Boolean show) {
        showLoginAlert.setValue(show);
    }

    public void requestLogin(boolean show) {
        setShowLoginAlert(show);
    }

    public String getPendingLink() {
        return pendingLink;
    }

    public void setPendingLink(String link) {
        pendingLink = link;
    }
}
