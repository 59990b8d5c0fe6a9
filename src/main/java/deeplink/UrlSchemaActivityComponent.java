package deeplink;

import com.torrorix.hotdeals.deeplink.UrlSchemaActivity;

/**
 * The generated component is cast to this type in order to inject a UrlSchemaActivity.
 */
public interface UrlSchemaActivityComponent {
    void inject(UrlSchemaActivity urlSchemaActivity);
}
