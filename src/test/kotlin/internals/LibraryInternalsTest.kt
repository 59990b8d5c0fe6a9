/*
 * Checks several library pieces in isolation, each test building its own objects. The last test
 * differs: it starts the app through AppRun so the Facebook SDK is initialised. It then reads the
 * SDK's observer map by reflection and polls, loading rules and attaching the activity on each
 * round, until the activity's hash appears as a key.
 */
package internals

import android.app.Activity
import app.eventrules.EventBindingManager
import app.eventrules.EventRule
import com.bumptech.glide.load.Encoder
import jackson.CanonicalizationMode
import jackson.InstanceFactory
import jvm.resolve.TypeParameterResolver
import ordering.RankedItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import registry.EncoderRegistry
import registry.LoadPathCache
import start.AppRun
import com.google.firebase.perf.injection.modules.FirebaseAppProvider
import com.google.firebase.perf.injection.modules.PerfModule

/** The library pieces: object lookup, encoder registry, load path cache, ranked order, Firebase providers, event rules. */
@RunWith(RobolectricTestRunner::class)
class LibraryInternalsTest {
    /**
     * A test item whose order comes from sortKey, with isPrimary breaking ties, as the assertions
     * below expect.
     */
    private class Item(val key: Int, val primary: Boolean) : RankedItem() {
        override fun sortKey() = key
        override fun isPrimary() = primary
    }

    @Test
    fun objectInstanceOnlyForKotlinObjects() {
        // For a Kotlin object's class, getInstance must hand back that very instance. For
        // CanonicalizationMode's class the test expects null.
        assertSame(
            TypeParameterResolver.EmptyTypeParameterResolver,
            InstanceFactory.getInstance(TypeParameterResolver.EmptyTypeParameterResolver::class.java)
        )
        assertNull(InstanceFactory.getInstance(CanonicalizationMode::class.java))
    }

    @Test
    fun encoderFoundForSubtypeOnly() {
        // The encoder is registered for CharSequence. String implements CharSequence, so the
        // lookup finds it; Integer does not, so the lookup gives null.
        val encoder = Encoder<CharSequence> { _, _, _ -> true }
        val registry = EncoderRegistry().apply { register(CharSequence::class.java, encoder) }
        assertSame(encoder, registry.find(String::class.java))
        assertNull(registry.find(Int::class.javaObjectType))
    }

    @Test
    fun emptyLoadPathIsCachedAndRecognised() {
        val cache = LoadPathCache()
        // Before any put the lookup gives null. Putting null stores an entry that isEmptyPath
        // recognises, while a plain null does not count as an empty path.
        assertNull(cache.get(String::class.java, Any::class.java, Any::class.java))
        cache.put(String::class.java, Any::class.java, Any::class.java, null)
        assertTrue(cache.isEmptyPath(cache.get(String::class.java, Any::class.java, Any::class.java)))
        assertFalse(cache.isEmptyPath(null))
    }

    @Test
    fun rankedItemsOrderTheSameEitherWay() {
        val primary = Item(1, true)
        val other = Item(1, false)
        // With equal keys of 1, the primary item sorts first. A key of 0 sorts before key 1
        // whatever its primacy. Both input orders sort to the same list.
        assertTrue(primary < other && other > primary)
        assertTrue(Item(0, false) < primary)
        val expected = listOf(primary, other)
        assertEquals(expected, listOf(other, primary).sorted())
        assertEquals(expected, listOf(primary, other).sorted())
    }

    @Test(expected = NullPointerException::class)
    fun providerThrowsOnNullApp() {
        // PerfModule gets all-null arguments, and get() is expected to throw NullPointerException.
        FirebaseAppProvider.create(PerfModule(null, null, null, null)).get()
    }

    @Test
    fun loadedEventRulesHandTheActivityToTheSdksObserver() {
        AppRun() // the app's start, with the Facebook SDK initialised by its provider
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The SDK's observers by activity hash; the class is Kotlin-internal to the SDK.
        val observers = Class.forName("com.facebook.appevents.aam.MetadataViewObserver")
            .getMethod("access\$getObservers\$cp").invoke(null) as Map<*, *>
        EventBindingManager.scheduleInit()
        // The background load replaces the rules with the app settings' (none here): rules loaded after it bind.
        assertTrue(AppRun.until {
            // Rules are reloaded on every round of until (20 ms of looper time, up to 10 s), so
            // the rules present on the final round are loaded after the background replacement.
            EventRule.loadRules("""{"email":{"k":"email,e-mail","v":"em"}}""")
            EventBindingManager.attachToActivity(activity)
            observers.containsKey(activity.hashCode())
        })
    }
}
