/*
 * Shared Compose headers and screens: a shimmer brush for loading placeholders, logo header rows,
 * a Material3 title bar, and Scaffold screens built on top of them. appScreenWTitle puts
 * appBarWTitle and any extra toolbar content into the Scaffold's top bar and pads its body by the
 * resulting height. appScreenWSearch keeps its own saveable state for search mode and query text,
 * switching the bar's title between a text and a focused field. The callers supply only callbacks
 * and slots; no state is shared between these composables.
 */
package app.ui.appbar

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.torrorix.hotdeals.R

/** A grey gradient sweeping left to right while [show] is true; transparent otherwise. */
@Composable
fun shimmerBrush(show: Boolean = true): Brush {
    // Returning before the transition is created means nothing animates while hidden, and the
    // sweep starts again from 0 each time show turns true.
    if (!show) return SolidColor(Color.Transparent)
    val transition = rememberInfiniteTransition(label = "shimmer")
    // x runs linearly from 0 to 1000 in 800 ms and then jumps back to 0; for example, at 400 ms x
    // is 500, so the gradient ends at (500, 500).
    val x by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(tween(800, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmer",
    )
    // Grey, lighter, grey: the more transparent middle stop is the band that appears to move.
    val colors = listOf(Color.LightGray.copy(alpha = 0.6f), Color.LightGray.copy(alpha = 0.2f), Color.LightGray.copy(alpha = 0.6f))
    // The gradient runs diagonally from the top-left corner to (x, x); past that point the default
    // clamping paints the last stop, so the area beyond is plain 0.6-alpha grey.
    return Brush.linearGradient(colors, start = Offset.Zero, end = Offset(x, x))
}

/** The app logo; wide mode lets it take a wider box. */
@Composable
private fun AppLogo(isLogoWideMode: Boolean) {
    // The height is fixed at 32 dp; only the width changes, 140 dp in wide mode against 96 dp
    // otherwise.
    Image(
        painter = painterResource(R.drawable.logo),
        contentDescription = null,
        modifier = Modifier.height(32.dp).width(if (isLogoWideMode) 140.dp else 96.dp),
    )
}

/** A header row: the logo, then [content], and [trailingBottomContent] at the end. */
@Composable
fun appBarWLogo(
    content: @Composable () -> Unit = {},
    trailingBottomContent: @Composable () -> Unit = {},
    isLogoWideMode: Boolean = false,
) {
    // A 56 dp tall row with 8 dp side padding, its children centred vertically.
    Row(
        modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppLogo(isLogoWideMode)
        content()
        // The weighted spacer takes all the remaining width, so content sits right after the logo
        // and trailingBottomContent is pushed to the end edge.
        Spacer(Modifier.weight(1f))
        trailingBottomContent()
    }
}

/** A header row: an optional back arrow, the logo, and an optional text button at the end. */
@Composable
fun appBarWLogoWithBack(
    withBackButton: Boolean = true,
    onBackPressed: () -> Unit = {},
    buttonText: String? = null,
    onButtonClick: () -> Unit = {},
    isLogoWideMode: Boolean = false,
) {
    Row(
        modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without the back arrow, the logo starts at the padding edge.
        if (withBackButton) {
            IconButton(onClick = onBackPressed) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Geri")
            }
        }
        AppLogo(isLogoWideMode)
        Spacer(Modifier.weight(1f))
        // Only null hides the button; any non-null text, even an empty one, still places it.
        if (buttonText != null) {
            AppTextButton(onClick = onButtonClick, text = buttonText)
        }
    }
}

/** A top app bar with a title, an optional back arrow and trailing [actions]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun appBarWTitle(
    title: String,
    showBackButton: Boolean = false,
    actions: @Composable RowScope.() -> Unit = {},
    actionOnBackPressed: () -> Unit = {},
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor = backgroundColor,
        titleContentColor = textColor,
        navigationIconContentColor = textColor,
        actionIconContentColor = textColor,
    ),
) {
    // The title is cut to one line. The navigation slot stays empty when showBackButton is false.
    // Passing colors replaces the defaults built from backgroundColor and textColor.
    TopAppBar(
        title = { Text(title, color = textColor, maxLines = 1) },
        navigationIcon = {
            if (showBackButton) {
                IconButton(onClick = actionOnBackPressed) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Geri", tint = textColor)
                }
            }
        },
        actions = actions,
        colors = colors,
    )
}

/** A screen with [appBarWTitle] on top, then [toolbarContent], and [content] below. */
@Composable
fun appScreenWTitle(
    title: String,
    showBackButton: Boolean = false,
    onBackClicked: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    toolbarContent: @Composable () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    Scaffold(topBar = {
        Column {
            // onBackClicked is passed on as the bar's back action.
            appBarWTitle(title = title, showBackButton = showBackButton, actions = actions, actionOnBackPressed = onBackClicked)
            // Placed inside the top bar's column, so the Scaffold's padding also covers the height
            // of this content and the body starts below it.
            toolbarContent()
        }
    }) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) { content() }
    }
}

/**
 * A screen whose top bar shows [title] with a search icon, or a search field once opened (at once
 * when [forceShowSearch]). Each edit goes to [onSearchTextChange]; closing the field collapses
 * back to the title and calls [onCollapseTitle]; the refresh icon calls [onRefresh].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun appScreenWSearch(
    hint: String,
    title: String,
    hasBackButton: Boolean = false,
    onBackButtonClicked: () -> Unit = {},
    onSearchTextChange: (String) -> Unit = {},
    launchKeyBoard: Boolean = false,
    showAltHeaderBg: Boolean = false,
    onRefresh: (() -> Unit)? = null,
    onCollapseTitle: () -> Unit = {},
    forceShowSearch: Boolean = false,
    toolbarContent: @Composable () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {},
) {
    // Starts in search mode when forced or when there is no title. The initial value is read only
    // on first composition, and rememberSaveable keeps the mode across recreation.
    var searching by rememberSaveable { mutableStateOf(forceShowSearch || title.isEmpty()) }
    // The query is held here; the caller sees it only through onSearchTextChange.
    var text by rememberSaveable { mutableStateOf("") }
    // Remembered so the same requester stays attached to the field across recompositions.
    val focusRequester = remember { FocusRequester() }
    val background = if (showAltHeaderBg) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surface
    Scaffold(topBar = {
        Column(Modifier.background(background)) {
            TopAppBar(
                title = {
                    if (searching) {
                        // Each keystroke updates the local text first and then notifies the
                        // caller.
                        TextField(
                            value = text,
                            onValueChange = { text = it; onSearchTextChange(it) },
                            placeholder = { Text(hint) },
                            singleLine = true,
                            modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                        )
                        // LaunchedEffect(Unit) runs when the field enters composition, so focus is
                        // requested each time search mode is reopened, not on every recomposition.
                        if (launchKeyBoard) {
                            LaunchedEffect(Unit) { focusRequester.requestFocus() }
                        }
                    } else {
                        Text(title, maxLines = 1)
                    }
                },
                navigationIcon = {
                    if (hasBackButton) {
                        IconButton(onClick = onBackButtonClicked) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Geri")
                        }
                    }
                },
                actions = {
                    if (!searching) {
                        // The search icon uses the hint as its content description.
                        IconButton(onClick = { searching = true }) { Icon(Icons.Filled.Search, contentDescription = hint) }
                    } else if (title.isNotEmpty() && !forceShowSearch) {
                        // Shown only when there is a title to return to and search is not forced.
                        // Closing does not clear text, so the old query reappears when search is
                        // reopened.
                        AppTextButton(onClick = { searching = false; onCollapseTitle() }, text = title)
                    }
                    if (onRefresh != null) {
                        // The refresh button shows in both modes whenever a callback is given.
                        AppTextButton(onClick = onRefresh, text = "Yenile")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = background),
            )
            // Drawn under the bar on the same background.
            toolbarContent()
        }
    }) { padding ->
        Column(Modifier.fillMaxSize().padding(padding), content = content)
    }
}
