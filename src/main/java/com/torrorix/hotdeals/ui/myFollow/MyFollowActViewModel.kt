/*
 * An empty view model that adds no state or methods to its disposable base.
 */
package com.torrorix.hotdeals.ui.myFollow

import com.torrorix.hotdeals.ui.DisposableViewModel

class MyFollowActViewModel(
) : DisposableViewModel()
