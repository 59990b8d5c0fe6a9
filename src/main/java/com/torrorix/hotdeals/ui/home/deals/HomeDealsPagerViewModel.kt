/*
 * Keeps a mutable page index for the deals pager, starting at zero.
 */
package com.torrorix.hotdeals.ui.home.deals

import com.torrorix.hotdeals.ui.BaseViewModel

class HomeDealsPagerViewModel: BaseViewModel() {
    var pageIndex = 0
}
