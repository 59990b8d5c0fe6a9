package com.torrorix.hotdeals.ui

/**
 * Argument keys shared by screens.
 */
object BundleKeys {
    /** The image URL of an image pager page. */
    const val imageUrlKey = "bundle.key.image.url"
}
