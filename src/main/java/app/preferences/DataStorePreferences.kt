/*
 * Implements KeyValueStore on a Jetpack DataStore file named user_preferences. Reads block the
 * calling thread with runBlocking until the first snapshot of the data arrives. Writes launch on
 * GlobalScope and return before the edit is applied, so a read straight after a write can still
 * see the old value. Missing keys read as 0, an empty string or an empty list, and null writes
 * store those same defaults.
 */
package app.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DataStorePreferences(val context: Context): KeyValueStore {

    private val Context.dataStore: DataStore<Preferences>
        by preferencesDataStore(name = "user_preferences")

    companion object {}

    /**
     * Lists are kept as a string set, so each entry is parsed back with toLong, and the order
     * follows the set, not the list that was written.
     */
    override fun getLongList(key: String): List<Long> {
        return runBlocking {
            val dataStoreValue = context.dataStore.data.first()
            val setValue = dataStoreValue[stringSetPreferencesKey(key)]
            setValue?.map { it.toLong() } ?: emptyList()
        }
    }

    override fun getInt(key: String): Int {
        return runBlocking {
            val dataStoreValue = context.dataStore.data.first()
            dataStoreValue[intPreferencesKey(key)] ?: 0
        }
    }

    override fun getString(key: String): String {
        return runBlocking {
            val dataStoreValue = context.dataStore.data.first()
            dataStoreValue[stringPreferencesKey(key)] ?: ""
        }
    }

    override fun putLong(key: String, value: Long?) {
        GlobalScope.launch {
            context.dataStore.edit {
                it[longPreferencesKey(key)] = value ?: 0L
            }
        }
    }

    /**
     * Converting to a set drops repeats, so [5, 7, 5] is stored as {"5", "7"}.
     */
    override fun putLongList(key: String, list: List<Long>) {
        GlobalScope.launch {
            context.dataStore.edit {
                it[stringSetPreferencesKey(key)] = list.map { it.toString() }.toSet()
            }
        }
    }

    override fun putInt(key: String, value: Int?) {
        GlobalScope.launch {
            context.dataStore.edit {
                it[intPreferencesKey(key)] = value ?: 0
            }
        }
    }

    override fun putString(key: String, value: String?) {
        GlobalScope.launch {
            context.dataStore.edit {
                it[stringPreferencesKey(key)] = value ?: ""
            }
        }
    }
}
