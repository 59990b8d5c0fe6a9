package app.config

import android.app.Application
import app.preferences.AppPreferences

/** The application's own preferences, from its graph (the one DataStore the app keeps). */
fun appPreferences(app: Application): AppPreferences =
    ((app as BaseApplication).generatedComponent() as ApplicationComponent).appPreferences()
