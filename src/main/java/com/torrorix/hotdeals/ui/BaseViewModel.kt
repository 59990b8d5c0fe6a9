package com.torrorix.hotdeals.ui

/** The view models' base, under the name they import. */
typealias BaseViewModel = DisposableViewModel
