/*
 * Declares typed reads and writes by string key: the Long, Int and String writes accept null,
 * while every read returns a non-null value.
 */
package app.preferences

/**
 * Typed key-value storage behind AppPreferences.
 */
interface KeyValueStore {
    fun getLongList(key: String): List<Long>
    fun getInt(key: String): Int
    fun getString(key: String): String
    fun putLong(key: String, value: Long?)
    fun putLongList(key: String, list: List<Long>)
    fun putInt(key: String, value: Int?)
    fun putString(key: String, value: String?)
}
