/*
 * Declares the injection entry point that HiltBaseFragment calls on its component.
 */
package com.torrorix.hotdeals.ui;

public interface FragmentInjector {
    public void inject(BaseFragment baseFragment);
}
