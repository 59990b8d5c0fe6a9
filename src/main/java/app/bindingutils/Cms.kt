package app.bindingutils

import com.torrorix.hotdeals.core.HotDealsApplication
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.ui.BaseBottomSheetFragment
import com.torrorix.hotdeals.ui.BaseFragment

/**
 * Shared CMS read shorthands, resolved through the CMS manager of [HotDealsApplication].
 */

/** Reads a CMS boolean flag for the given page. */
fun BaseFragment.hasCmsFlag(cmsKey: String, pageManager: PageManager): Boolean =
    HotDealsApplication.instance.cmsManager.getBoolean(pageManager, cmsKey)

/** Shared CMS int read shorthand, analogous to [hasCmsFlag]. */
fun BaseFragment.getCmsInt(cmsKey: String, default: Int = 0, pageManager: PageManager = getPageManager()): Int =
    HotDealsApplication.instance.cmsManager.getInt(pageManager, cmsKey, default)

/** Shared CMS string read shorthand for bottom sheet callers. */
fun BaseBottomSheetFragment.getCmsString(cmsKey: String, pageManager: PageManager = getPageManager()): String? =
    HotDealsApplication.instance.cmsManager.getString(pageManager, cmsKey)

/** Shared CMS string read shorthand for fragment callers. */
fun BaseFragment.getCmsString(cmsKey: String, pageManager: PageManager = getPageManager()): String? =
    HotDealsApplication.instance.cmsManager.getString(pageManager, cmsKey)
