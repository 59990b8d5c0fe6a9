/*
 * Shows a horizontal row of story groups, driven by a StateFlow of UiState. While loading it shows
 * circular shimmer placeholders. On success it casts the data to a list of StoryGroupDto and lays
 * out one item per group. Error and any other state draw nothing. Each item draws an image ring,
 * coloured by whether the prefs say the group was viewed, above a one-line title, and a tap passes
 * that group to onClick.
 */
package home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.preferences.AppPreferences
import app.ui.appbar.shimmerBrush
import app.ui.compose.UiState
import com.torrorix.hotdeals.core.model.model.story.StoryGroupDto
import kotlinx.coroutines.flow.StateFlow
import theme.AppDimens

/**
 * Lazy row, so only the groups scrolled into view are composed; padding and gaps come from
 * AppDimens.
 */
@Composable
private fun renderStoryRow(
    list: List<StoryGroupDto>,
    prefs: AppPreferences,
    onClick: (StoryGroupDto) -> Unit
) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = AppDimens.contentPadding()),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing()),
    ) {
        items(list) { item ->
            renderStoryItem(item, prefs, onClick)
        }
    }
}
@Composable
fun renderStoryItem(
    groupDto: StoryGroupDto,
    prefs: AppPreferences,
    onClick: (StoryGroupDto) -> Unit
) {
    // Remembered so the same source survives recomposition; with indication set to null the tap
    // shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Highlight colours until the group has been viewed, grey afterwards
    val sharedColors = if (!prefs.isStoryViewed(groupDto.id)) {
        listOf(
            Color(0xFFD71069),
            Color(0xFFE25D6A),
            Color(0xFFE9AD55)
        )
    } else {
        listOf(Color.LightGray, Color.LightGray)
    }


    Column(
        modifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onClick(groupDto) }
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null image URL or title falls back to an empty string, so storyImage and Text always
        // get a non-null value.
        storyImage(groupDto.groupImageUrl ?: "",  sharedColors)
        // Fixed at 72dp to match the shimmer circles, and cut to one line so long titles don't
        // change the row height.
        Text(
            text = groupDto.storyListTitle ?: "",
            modifier = Modifier.width(72.dp),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall
        )

    }

}

@Composable
fun renderStoryList(uiStateFlow: StateFlow<UiState<Any>>, prefs: AppPreferences,
                    onClick: (StoryGroupDto) -> Unit) {
    // Collecting as state recomposes this function on every emission of the flow.
    val state = uiStateFlow.collectAsState().value
    // The Error branch emits nothing, so on failure the story row takes no space at all.
    when (state) {
        is UiState.Loading -> renderStoryShimmer()
        is UiState.Error -> { }
        is UiState.Success -> renderStoryRow(state.data as List<StoryGroupDto>, prefs, onClick)
        else -> { /* no-op */ }
    }
}


@Composable
fun renderStoryShimmer() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing()),
        verticalAlignment = Alignment.Top,
        modifier = Modifier.height(72.dp)
    ) {
        // Six square circles, each 72dp wide, stand in for the items and match the title width
        // used in renderStoryItem.
        repeat((6)) {
            Box(
                modifier = Modifier
                    .width(72.dp)
                    .aspectRatio(1f)
                    .background(brush = shimmerBrush(), shape = CircleShape)
                    .clip(CircleShape),
                contentAlignment = Alignment.TopStart
            ) {

            }
        }
    }
}
