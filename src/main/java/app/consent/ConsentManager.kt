package app.consent

import android.content.Context

/**
 * The one consent manager of the application, made on first use.
 */
class ConsentManager private constructor(val context: Context) {

    companion object {
        @Volatile
        private var instance: ConsentManager? = null

        fun getInstance(context: Context): ConsentManager =
            instance ?: synchronized(this) {
                instance ?: ConsentManager(context.applicationContext).also { instance = it }
            }
    }
}
