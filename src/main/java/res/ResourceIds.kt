package res

/** The app's R under the names this package's importers use. */
typealias ViewIds = com.torrorix.hotdeals.R.id
typealias LayoutIds = com.torrorix.hotdeals.R.layout
typealias DrawableIds = com.torrorix.hotdeals.R.drawable
typealias ColorIds = com.torrorix.hotdeals.R.color
typealias ResourceStrings = com.torrorix.hotdeals.R.string
typealias Dimen = com.torrorix.hotdeals.R.dimen
typealias ProgressStyleable = com.torrorix.hotdeals.R.styleable
