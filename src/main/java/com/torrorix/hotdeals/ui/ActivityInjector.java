/*
 * Declares the injection entry point that HiltAppCompatActivity calls on its component.
 */
package com.torrorix.hotdeals.ui;

public interface ActivityInjector {
    public void inject(BaseActivity baseActivity);
}
