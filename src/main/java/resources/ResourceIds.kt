/*
 * Aliases the app's generated resource classes for this package. Some R classes carry two names.
 */
package resources

/** The app's R under the names this package's importers use. */
typealias ViewIds = com.torrorix.hotdeals.R.id
typealias LayoutIds = com.torrorix.hotdeals.R.layout
typealias DrawableIds = com.torrorix.hotdeals.R.drawable
/**
 * AppDrawables and DrawableIds name the same R.drawable class.
 */
typealias AppDrawables = com.torrorix.hotdeals.R.drawable
typealias ResourceStrings = com.torrorix.hotdeals.R.string
typealias MenuIds = com.torrorix.hotdeals.R.menu
typealias RawIds = com.torrorix.hotdeals.R.raw
/**
 * DialogAnimations is also R.raw, the same class as RawIds.
 */
typealias DialogAnimations = com.torrorix.hotdeals.R.raw
typealias DialogAttrs = com.torrorix.hotdeals.R.attr
