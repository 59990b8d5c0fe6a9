/*
 * Wraps content in a swipe container where a full swipe triggers an action instead of removing the
 * item. Once the swipe settles on a dismissed value, the matching callback runs and the state
 * snaps back to Settled. One state object drives everything: currentValue decides when callbacks
 * fire, and targetValue picks the background color, icon, icon side and icon scale while the drag
 * is in progress.
 */
package app.ui.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Favorite
import androidx.compose.material.icons.outlined.HeartBroken
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun AppSwipeableItem(
    enableStartToEnd: Boolean = true,
    enableEndToStart: Boolean = true,
    onStartToEndSwiped: (() -> Unit)? = null,
    onEndToStartSwiped: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // This state is handed to SwipeToDismissBox below, so drags update the values read by the
    // branches and the visuals.
    val state = rememberSwipeToDismissBoxState()
    // After a swipe fires its callback, the item snaps back to the settled position.
    when (state.currentValue) {
        SwipeToDismissBoxValue.StartToEnd -> {
            // Keyed on state, so the callback and the snap run once each time this branch is
            // entered, however often it recomposes. Returning to Settled lets the same direction
            // fire again on a later swipe.
            LaunchedEffect(state) {
                // With no callback, the swipe still snaps back, so an enabled direction without a
                // handler only returns to rest.
                if (onStartToEndSwiped != null) {
                    onStartToEndSwiped()
                }
                state.snapTo(SwipeToDismissBoxValue.Settled)
            }
        }

        SwipeToDismissBoxValue.EndToStart -> {
            // Same as the StartToEnd branch, for the opposite direction.
            LaunchedEffect(state) {
                if (onEndToStartSwiped != null) {
                    onEndToStartSwiped()
                }
                state.snapTo(SwipeToDismissBoxValue.Settled)
            }
        }

        SwipeToDismissBoxValue.Settled -> {}
    }
    // Alpha follows progress, the fraction of the way toward the target, so at 0.3 the primary
    // color is 30% opaque. Settled uses the plain surface color.
    val color = when (state.targetValue) {
        SwipeToDismissBoxValue.StartToEnd -> MaterialTheme.colorScheme.primary.copy(alpha = state.progress)
        SwipeToDismissBoxValue.EndToStart -> MaterialTheme.colorScheme.error.copy(alpha = state.progress)
        SwipeToDismissBoxValue.Settled -> MaterialTheme.colorScheme.surface
    }
    // Animating softens the jump when targetValue flips, for example from the error color back to
    // surface.
    val animatedColor by animateColorAsState(targetValue = color, label = "")
    // Every target other than StartToEnd, Settled included, shows the broken heart, drawn at half
    // scale when Settled.
    val icon = when (state.targetValue) {
        SwipeToDismissBoxValue.StartToEnd -> Icons.Outlined.Favorite
        else -> Icons.Outlined.HeartBroken
    }
    // Puts the icon on the side the content moves away from, for example the start edge for a
    // StartToEnd swipe.
    val alignment = when (state.targetValue) {
        SwipeToDismissBoxValue.StartToEnd -> Alignment.CenterStart
        else -> Alignment.CenterEnd
    }
    // The icon grows from 0.5x to 2x once a dismiss target is reached.
    val scale by animateFloatAsState(
        targetValue = if (state.targetValue == SwipeToDismissBoxValue.Settled) 0.5f else 2f,
        label = ""
    )
    // The enable flags limit which directions can be swiped, so a disabled direction's callback is
    // not reached by dragging.
    SwipeToDismissBox(
        state = state,
        backgroundContent = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(animatedColor)
                    .padding(start = 16.dp, end = 16.dp),
                contentAlignment = alignment
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.scale(scale),
                    tint = Color.White
                )
            }
        },
        content = {
            content()
        },
        enableDismissFromStartToEnd = enableStartToEnd,
        enableDismissFromEndToStart = enableEndToStart,
    )
}
