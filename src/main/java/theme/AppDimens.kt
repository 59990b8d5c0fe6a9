package theme

/** The shared dimensions object, reached from this package. */
typealias AppDimens = app.ui.theme.AppDimens
