package theme

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The app's Material3 theme (default light colours and typography) around a full-size surface,
 * so text drawn inside gets a readable content colour.
 */
@Composable
fun AppScaffold(content: @Composable () -> Unit) {
    MaterialTheme {
        Surface(modifier = Modifier.fillMaxSize(), content = content)
    }
}

/** Same as [AppScaffold]; the name the onboarding host uses. */
@Composable
fun BaseApp(content: @Composable () -> Unit) = AppScaffold(content)
