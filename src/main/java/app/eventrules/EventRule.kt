/*
 * Parses keyword rules from a JSON string and keeps them in one process-wide set held by the
 * companion. loadRules clears that set and then parseRules adds one EventRule per top-level key
 * whose value is an object with a non-empty "k". The keywords come from splitting "k" on commas,
 * and the value comes from "v". keys and copyRules read the same set. Because it is a
 * CopyOnWriteArraySet, a reader that iterates while a reload runs works on a snapshot and never
 * gets ConcurrentModificationException. It may, however, see an empty or only partly refilled set.
 */
package app.eventrules

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONException
import org.json.JSONObject

/**
 * Dynamic rules for the event binding system.
 */
class EventRule private constructor(keyField: String, keywordsField: List<String>, valueField: String) {
    private val keyField: String = keyField
    private val keywordsField: List<String> = keywordsField
    private val valueField: String = valueField

    fun getKey(): String? {
        if (CrashShieldHandler.isObjectCrashing(this)) return null
        try {
            return keyField
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
        }
        return null
    }

    val value: String?
        get() {
            if (CrashShieldHandler.isObjectCrashing(this)) return null
            try {
                return valueField
            } catch (t: Throwable) {
                CrashShieldHandler.handleThrowable(t, this)
            }
            return null
        }

    fun getKeywords(): List<String>? {
        if (CrashShieldHandler.isObjectCrashing(this)) return null
        try {
            // Returns a new list, so callers cannot change this rule's keywords.
            return ArrayList<String>(keywordsField)
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
        }
        return null
    }

    /**
     * RuleParser provides basic functionalities for processing event rules.
     */
    companion object RuleParser {
        /**
         * EventRule does not override equals, so this set tells rules apart by identity. Two
         * entries with identical content are both kept.
         */
        private val ruleSet: MutableSet<EventRule> = CopyOnWriteArraySet<EventRule>()

        fun getRules(): MutableSet<EventRule>? {
            if (CrashShieldHandler.isObjectCrashing(EventRule::class.java)) return null
            try {
                return ruleSet
            } catch (t: Throwable) {
                CrashShieldHandler.handleThrowable(t, EventRule::class.java)
            }
            return null
        }

        /**
         * @param jsonObject json object mapping rule keys to their rules
         */
        private fun parseRules(jsonObject: JSONObject) {
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // Non-object values are skipped. optString yields an empty string for a missing
                // "k", so such entries are dropped by the length check. Example:
                // {"r1":{"k":"a,b","v":"x"}} gives key "r1", keywords [a, b] and value "x". A
                // missing "v" gives an empty value.
                val jsonRule = jsonObject.optJSONObject(key) ?: continue
                val k = jsonRule.optString("k") // keywords
                val v = jsonRule.optString("v") // value
                if (k.length == 0) {
                    continue
                }
                val currentRules = getRules()
                // Kotlin's split keeps empty pieces, so "a,,b" gives three keywords, one of them
                // empty.
                val keywords = k.split(",")
                currentRules!!.add(EventRule(key, keywords, v))
            }
        }

        val keys: MutableSet<String?>
            get() {
                val keys = HashSet<String?>()
                val currentRules: MutableSet<EventRule>? = getRules()

                for (rule in currentRules!!) {
                    // getKey may return null, which is why the set's element type is nullable.
                    keys.add(rule.getKey())
                }
                return keys

            }

        fun copyRules(): MutableSet<EventRule> {
            // Gives callers a mutable HashSet that is detached from ruleSet, so changing it or
            // reloading rules does not affect the other.
            val copy: MutableSet<EventRule> = HashSet<EventRule>()
            for (rule in getRules()!!) {
                copy.add(rule)
            }
            return copy
        }

        /**
         * Load rules from the json in string format.
         *
         * @param rulesFromServer rule json from the server
         */
        fun loadRules(rulesFromServer: String) {
            try {
                val currentRules: MutableSet<EventRule>? = getRules()

                // The set is cleared before parsing, so a string that is not valid JSON leaves no
                // rules. The JSONException is caught, and attachToActivity then returns early.
                currentRules!!.clear()

                val jsonRules = JSONObject(rulesFromServer)
                parseRules(jsonRules)
            } catch (ignored: JSONException) {
            }
        }
    }
}
