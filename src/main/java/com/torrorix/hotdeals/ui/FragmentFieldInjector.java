/*
 * Offers static setters that assign a DeepLinkRouter and a NonLoginManager straight into a
 * BaseFragment's fields.
 */
package com.torrorix.hotdeals.ui;

import app.config.NonLoginManager;

import deeplink.DeepLinkRouter;

public abstract class FragmentFieldInjector {
    /**
     * Stores the router in the field named deepLinkRedirectUtil.
     */
    public static void injectDeepLinkRedirectUtil(BaseFragment target, DeepLinkRouter deepLinkRouter) {
        target.deepLinkRedirectUtil = deepLinkRouter;
    }

    public static void injectNonLoginManager(BaseFragment target, NonLoginManager nonLoginManager) {
        target.nonLoginManager = nonLoginManager;
    }
}
