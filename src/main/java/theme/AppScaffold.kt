package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/**
 * The app's Material3 theme (default light colours and typography) around a surface, so text
 * drawn inside gets a readable content colour. The surface takes its content's size, so a
 * wrap-content ComposeView (a header) stays as tall as its content.
 */
@Composable
fun AppScaffold(content: @Composable () -> Unit) {
    MaterialTheme {
        Surface(content = content)
    }
}

/** Same as [AppScaffold]; the name the onboarding host uses. */
@Composable
fun BaseApp(content: @Composable () -> Unit) = AppScaffold(content)
