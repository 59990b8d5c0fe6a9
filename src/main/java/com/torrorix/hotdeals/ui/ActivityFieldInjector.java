/*
 * Offers one static setter per BaseActivity dependency field, each assigning the given value
 * directly to the target with no null check.
 */
package com.torrorix.hotdeals.ui;

import android.content.Context;

import app.config.DeepLinkManager;
import app.config.NonLoginManager;

import deeplink.DeepLinkRouter;

public abstract class ActivityFieldInjector {
    public static void injectContext(BaseActivity target, Context context) {
        target.context = context;
    }

    public static void injectDeepLinkManager(BaseActivity target, DeepLinkManager deepLinkManager) {
        target.deepLinkManager = deepLinkManager;
    }

    /**
     * The DeepLinkRouter argument is stored in the field named deepLinkRedirectUtil.
     */
    public static void injectDeepLinkRedirectUtil(BaseActivity target, DeepLinkRouter deepLinkRouter) {
        target.deepLinkRedirectUtil = deepLinkRouter;
    }

    public static void injectNonLoginManager(BaseActivity target, NonLoginManager nonLoginManager) {
        target.nonLoginManager = nonLoginManager;
    }
}
