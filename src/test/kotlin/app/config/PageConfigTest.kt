/*
 * Checks PageConfig lookups against one override map for the sign-up page. Strings come from the
 * overrides. Missing keys, other pages and unusable values fall back to the key name or to the
 * caller's default.
 */
package app.config

import com.torrorix.hotdeals.core.model.model.PageManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The CMS texts every screen reads: overrides per page, falling back to the key or the given default. */
@RunWith(RobolectricTestRunner::class)
class PageConfigTest {
    /**
     * The map mixes strings, a non-numeric int, a Boolean value and an empty string, so each
     * fallback rule has a case.
     */
    private val config = PageConfig().apply {
        setOverrides(
            mapOf(
                PageManager.SIGNUPPAGEMANAGER.value to mapOf<String, Any>(
                    "title" to "Sign up", "minLength" to "4", "badInt" to "four", "flag" to "yes", "typed" to true, "empty" to ""
                )
            )
        )
    }

    @Test
    fun overrideIsUsedAndMissingKeysFallBack() {
        assertEquals("Sign up", config.getString(PageManager.SIGNUPPAGEMANAGER, "title"))
        // The login page has no overrides, so the key itself comes back.
        assertEquals("title", config.getString(PageManager.LOGINPAGEMANAGER, "title"))
        assertEquals("fallback", config.getString(PageManager.SIGNUPPAGEMANAGER, "missing", "fallback"))
        // An empty override counts as missing, so "empty" is returned rather than "".
        assertEquals("empty", config.getString(PageManager.SIGNUPPAGEMANAGER, "empty"))
    }

    @Test
    fun nonStringOverrideIsIgnored() {
        assertEquals("typed", config.getString(PageManager.SIGNUPPAGEMANAGER, "typed"))
        // The Boolean true is not a String, so getBoolean falls back to false, while the string
        // "yes" reads as true.
        assertFalse(config.getBoolean(PageManager.SIGNUPPAGEMANAGER, "typed"))
        assertTrue(config.getBoolean(PageManager.SIGNUPPAGEMANAGER, "flag"))
    }

    @Test
    fun intsParseOrGiveTheDefault() {
        assertEquals(4, config.getInt(PageManager.SIGNUPPAGEMANAGER, "minLength", 3))
        // "four" does not parse, so the default 3 is returned, as it is for a missing key.
        assertEquals(3, config.getInt(PageManager.SIGNUPPAGEMANAGER, "badInt", 3))
        assertEquals(3, config.getInt(PageManager.SIGNUPPAGEMANAGER, "missing", 3))
    }
}
