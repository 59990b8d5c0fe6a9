/*
 * Checks how image URIs are handled: the memory cache key a URI gets, and whether it maps to a
 * local file. All tests use one Options built from the test application context.
 */
package internals

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.imagecache.UriCacheKeyer
import app.uri.FileUriFetcher
import coil.request.Options
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Image URIs: the memory cache key and the local file a URI stands for. */
@RunWith(RobolectricTestRunner::class)
class UriFetchTest {
    private val options = Options(ApplicationProvider.getApplicationContext())

    @Test
    fun fileUriGivesKeyAndFile() {
        val uri = Uri.parse("file:///sdcard/a%20b.jpg")
        // The cache key keeps the escaped "%20", while the fetched File carries the decoded path
        // with a real space.
        assertEquals("file:///sdcard/a%20b.jpg", UriCacheKeyer().cacheKey(uri, options))
        assertEquals(File("/sdcard/a b.jpg"), FileUriFetcher().fetch(uri, options))
    }

    @Test
    fun remoteUriIsNoFile() {
        // An https URI yields null instead of a File.
        assertNull(FileUriFetcher().fetch(Uri.parse("https://x/a.jpg"), options))
    }

    @Test
    fun resourceUriKeyCarriesTheConfiguration() {
        val key = UriCacheKeyer().cacheKey(Uri.parse("android.resource://pkg/drawable/a"), options)
        // Only the prefix up to the dash is asserted; whatever follows it is left unchecked.
        assertTrue(key.startsWith("android.resource://pkg/drawable/a-"))
    }
}
