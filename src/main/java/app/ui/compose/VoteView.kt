/*
 * Draws a pill-shaped vote control with a down button, the current score and an up button, and
 * applies each press locally at once: the shown score and selected direction update immediately
 * while the matching callback reports the action. VoteView holds the local direction and count,
 * derives animated foreground and instant background colours from the direction, and sends both
 * button clicks to onVote, which is the only code that changes that state. The shown values stay
 * local until the caller passes a new type or voteCount.
 */
package app.ui.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.icons.MinusOneButton
import app.ui.icons.PlusOneButton
import app.ui.theme.AppDimens
import com.torrorix.hotdeals.core.model.model.VoteType

@Composable
fun VoteView(type: VoteType?, voteCount: String?, cancelVote: () -> Unit, upVote: () -> Unit, downVote: () -> Unit) {
    // Keyed on type and voteCount, so a new value from the caller resets the local state.
    val voteType = remember(type, voteCount) { mutableStateOf(type) }
    // Non-numeric text in voteCount makes toInt throw; a null count starts at 0.
    val voteCountState = remember(type, voteCount) { mutableIntStateOf(voteCount?.toInt() ?: 0) }
    // The icon colour animates over 1000 ms between white when this direction is selected and red
    // otherwise, while the background below switches without animation.
    val upColor = animateColorAsState(
        if (voteType.value == VoteType.UP) Color.White else Color.Red,
        tween(1000),
        label = ""
    )
    val upBackground = if (voteType.value == VoteType.UP) Color.Red else MaterialTheme.colorScheme.surface

    val downColor =
        animateColorAsState(
            if (voteType.value == VoteType.DOWN) Color.White else Color.Blue,
            tween(1000),
            label = ""
        )
    val downBackground = if (voteType.value == VoteType.DOWN) Color.Blue else MaterialTheme.colorScheme.surface

    Row(
        modifier = Modifier
            .border(
                0.5.dp,
                MaterialTheme.colorScheme.outline,
                RoundedCornerShape(50)
            )
            .padding(horizontal = AppDimens.buttonHorizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppDimens.buttonSpacing)
    ) {
        MinusOneButton(downColor.value, downBackground) {
            onVote(cancelVote, upVote, downVote, voteType, voteCountState, VoteType.DOWN)
        }

        Text(
            text = "${voteCountState.intValue}°",
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontWeight = FontWeight.SemiBold
            ),
        )

        PlusOneButton(upColor.value, upBackground) {
            onVote(cancelVote, upVote, downVote, voteType, voteCountState, VoteType.UP)
        }
    }
}

/**
 * Applies one press as a transition from the current direction to the pressed one: pressing the
 * active direction again cancels it, pressing the opposite direction switches to it, and pressing
 * with no vote sets it.
 */
private fun onVote(
    cancelVote: () -> Unit,
    upVote: () -> Unit,
    downVote: () -> Unit,
    voteType: MutableState<VoteType?>,
    voteCount: MutableIntState,
    type: VoteType
) {
    when (voteType.value) {
        VoteType.UP -> {
            if (type == VoteType.DOWN) {
                // Switching from up to down removes the earlier +1 and adds a -1, so the score
                // drops by 2, for example from 10 to 8.
                voteCount.intValue -= 2
                voteType.value = VoteType.DOWN
                downVote()
            }
            if (type == VoteType.UP) {
                cancelVote()
                voteCount.intValue -= 1
                voteType.value = null
            }
        }

        VoteType.DOWN -> {
            if (type == VoteType.DOWN) {
                // Cancelling a down vote gives back the 1 it removed, for example from 7 to 8, and
                // clears the direction.
                voteCount.intValue += 1
                voteType.value = null
                cancelVote()
            }
            if (type == VoteType.UP) {
                upVote()
                voteCount.intValue += 2
                voteType.value = VoteType.UP
            }
        }

        null -> {
            if (type == VoteType.DOWN) {
                // With no prior vote, a press moves the score by exactly 1 in the pressed
                // direction.
                voteCount.intValue -= 1
                voteType.value = VoteType.DOWN
                downVote()
            }
            if (type == VoteType.UP) {
                upVote()
                voteCount.intValue += 1
                voteType.value = VoteType.UP
            }
        }
    }
}
