package app.push;

import com.torrorix.hotdeals.pushNotification.HotDealsFirebaseMessagingService;

/**
 * The generated component is cast to this type in order to inject a HotDealsFirebaseMessagingService.
 */
public interface ServiceComponent {
    void inject(HotDealsFirebaseMessagingService hotDealsFirebaseMessagingService);
}
