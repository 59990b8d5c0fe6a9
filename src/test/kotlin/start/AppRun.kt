package start

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.config.appPreferences
import com.torrorix.hotdeals.ui.login.LoginActivity
import com.torrorix.hotdeals.ui.login.compose.signIn.SignInScreenVM
import com.torrorix.hotdeals.ui.login.compose.signIn.SignInState
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/**
 * The host's part of a start: launches the manifest's launcher in the application Robolectric built from the
 * manifest, idles the main looper until the screen settles, and follows each activity the app starts by itself.
 */
class AppRun(private val pngDir: File? = null, composeTest: Boolean = false) {
    val app: Application = ApplicationProvider.getApplicationContext()
    val screens = mutableListOf<Pair<Activity, List<String>>>()

    init {
        // Frames come only as the main looper's clock moves (16 ms apart), so an endless animation (the splash's
        // Lottie) cannot keep idle() busy. A Compose test rule drives frames itself and waits on them.
        ShadowChoreographer.setPaused(!composeTest)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // A device has an Android id; Robolectric's starts without one.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        startProviders(app)
        freshComposeDispatcher()
        // The app's coroutines left from earlier tests in this JVM fail on their own; a Compose test rule would take
        // their failures for its own test's (kotlinx-coroutines-test's switch for this is internal).
        Class.forName("kotlinx.coroutines.test.TestScopeKt")
            .getMethod("setCatchNonTestRelatedExceptions", Boolean::class.java).invoke(null, false)
    }

    /**
     * Compose keeps one main-thread dispatcher a JVM, made with the first test's Choreographer; Robolectric gives each
     * test a new one and drops the old queue, so a later test's lists (paging hands its pages over on that dispatcher)
     * would never fill. Points it at this test's Choreographer with nothing pending, as a new process would have it.
     */
    private fun freshComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val choreographer = Choreographer.getInstance()
        ReflectionHelpers.setField(dispatcher, "choreographer", choreographer)
        ReflectionHelpers.setField(dispatcher.frameClock, "choreographer", choreographer)
        ReflectionHelpers.getField<ArrayDeque<*>>(dispatcher, "toRunTrampolined").clear()
        ReflectionHelpers.getField<MutableList<*>>(dispatcher, "toRunOnFrame").clear()
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
    }

    companion object {
        /** Lets the main looper's clock run until [done] holds or [ms] have passed; tells whether it came to hold. */
        fun until(ms: Long = 10_000, done: () -> Boolean): Boolean {
            val end = System.currentTimeMillis() + ms
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                if (done()) return true
                Thread.sleep(20)
            }
            return done()
        }

        /** Signs the seeded user "firsatavcisi" in through the sign-in screen's own view model on [screen]. */
        fun signIn(screen: ComponentActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()): SignInScreenVM {
            val vm = ViewModelProvider(screen)[SignInScreenVM::class.java]
            vm.signIn("firsatavcisi", "seedpass1")
            check(until { vm.state.value is SignInState.SuccessLogin }) { "not signed in: ${vm.state.value}" }
            return vm
        }

        /** Creates the manifest's content providers, as Android does when the app's process starts. */
        fun startProviders(app: Application) {
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
            }
        }
    }

    /** Stores a remember-me token in the app's preferences, as a past sign-in would have. */
    fun remember(token: String) {
        val prefs = appPreferences(app)
        prefs.setRememberMeToken(token)
        while (prefs.getRememberMeToken() != token) Thread.sleep(10)
    }

    fun launcher(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /** Starts [intent], then every activity the shown one starts, up to [max] screens. */
    fun follow(intent: Intent, max: Int = 4, settleMs: Long = 8000): AppRun {
        var next: Intent? = intent
        while (next != null && screens.size < max) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, next).setup().get()
            next = settle(settleMs)
            val texts = texts(roots(activity))
            screens += activity to texts
            println("== screen ${screens.size}: ${type.simpleName}")
            texts.forEach { println("   $it") }
            pngDir?.let { png(activity, File(it, "%02d-%s.png".format(screens.size, type.simpleName))) }
        }
        return this
    }

    /** Lets [ms] of the main looper's clock pass, frames included. */
    fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Idles the main looper until an activity is started or [ms] have passed; returns the started intent. */
    private fun settle(ms: Long): Intent? {
        var next: Intent? = null
        until(ms) { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next
    }

    private fun roots(activity: Activity): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    /** The texts a person sees: shown TextViews and the text of Compose nodes. */
    fun texts(views: List<View>): List<String> {
        val out = mutableListOf<String>()
        fun node(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            n.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
            n.children.forEach(::node)
        }
        fun walk(v: View) {
            if (!v.isShown) return
            // A drawn frame lays a Compose root out (lazy lists place their items then); the host draws none.
            if (v is ViewRootForTest) node(v.apply { measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)
            if (v is TextView && !v.text.isNullOrBlank()) out += v.text.toString()
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        views.forEach(::walk)
        return out.filter { it.isNotBlank() }
    }

    private fun png(activity: Activity, file: File) {
        val views = roots(activity)
        val root = views.first()
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        views.forEach { v ->
            val at = IntArray(2).also { v.getLocationOnScreen(it) }
            canvas.save(); canvas.translate(at[0].toFloat(), at[1].toFloat()); v.draw(canvas); canvas.restore()
        }
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   png: $file")
    }
}
