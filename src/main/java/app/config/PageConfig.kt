package app.config

import android.text.TextUtils
import com.torrorix.hotdeals.core.model.model.PageManager

class PageConfig {
    /**
     * Outer key is the page's value, inner key the setting name; until setOverrides runs, every
     * lookup falls back to the key.
     */
    private var overrides: Map<String, Map<String, Any>> = LinkedHashMap()

    fun setOverrides(bulkList: Map<String, Map<String, Any>>) {
        overrides = bulkList
    }

    fun getBoolean(pm: PageManager, key: String): Boolean {
        // Only "true", "1" or "yes" in any case count as true; with no override the key's own text
        // is tested, so key "yes" reads true.
        val value = resolveOverride(pm, key).toString()
        return value.equals("true", ignoreCase = true) ||
            value.equals("1", ignoreCase = true) ||
            value.equals("yes", ignoreCase = true)
    }

    fun getInt(pm: PageManager, key: String, defaultValue: Int): Int {
        val value = getString(pm, key)
        return try {
            // Without an override this parses the key text, so a non-numeric key returns
            // defaultValue.
            Integer.parseInt(value)
        } catch (e: Exception) {
            defaultValue
        }
    }

    fun getString(pm: PageManager, key: String, defaultValue: String? = null): String {
        val resolved = resolveOverride(pm, key)
        // Also returns defaultValue when the override text equals the key.
        return if (defaultValue != null && resolved == key) {
            defaultValue
        } else {
            resolved
        }
    }

    // Falls back to the key itself when the page has no non-empty string override for it.
    private fun resolveOverride(pm: PageManager, key: String): String {
        val map = overrides[pm.value]
        // Non-String values such as Boolean or Int count as missing.
        val override = map?.get(key) as? String
        return if (override == null || TextUtils.isEmpty(override)) {
            key
        } else {
            override
        }
    }
}
