/*
 * Shows a paged walkthrough whose single remembered page index picks which WalkThroughDTO supplies
 * the title, the description and either a looping Lottie animation or an image. Two pairs of
 * controls change that index: invisible left and right tap halves stacked under the content, and
 * the back and forward buttons at the bottom. WalkThroughHeader turns the same index into a
 * segmented progress bar. On the last page the forward button hands control back through onFinish
 * instead of advancing.
 */
package walkthrough

import theme.AppDimens

import app.ui.appbar.AppButtonPrimary

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color

import coil.compose.AsyncImage

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

import com.torrorix.hotdeals.core.model.model.walkThrough.WalkThroughDTO
import com.torrorix.hotdeals.core.model.model.walkThrough.WalkThroughType

import kotlin.math.max

@Suppress("FunctionName")
@Composable
fun WalkThroughHeader(count: Int, current: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(AppDimens.headerHeight()),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing()),
    ) {
        // Each segment gets weight 1f, so they share the row width equally; segments up to and
        // including current are black, e.g. count 4, current 1 fills the first two.
        repeat(count) { i ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .clip(RoundedCornerShape(AppDimens.spacing()))
                    .background(if (i <= current) Color.Black else MaterialTheme.colorScheme.surfaceVariant)
            )
        }
    }
}

@Composable
fun WalkThroughScreen(
    itemList: List<WalkThroughDTO>,
    onFinish: () -> Unit
) {
    // The index lives across recompositions and changes only in the four click handlers below, so
    // it stays within 0 to itemList.size - 1 for a fixed list.
    var pageIndexState by remember { mutableStateOf(0) }
    // itemList must not be empty, since index 0 is read on first composition and an empty list
    // throws here.
    val item = itemList[pageIndexState]
    // The composition is requested on every page, whatever the item type, but only the LOTTIE
    // branch uses it.
    val lottie by rememberLottieComposition(LottieCompositionSpec.Url(item.lottieUrl ?: ""))

    // Children stack in order, so the tap row lies underneath and the Column's buttons, drawn
    // above it, receive their own taps.
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // Invisible tap areas: left half goes back, right half goes forward
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Clamped at 0, so tapping the left half on the first page leaves the
                        // index at 0.
                        val newOne = max(0, pageIndexState - 1)
                        pageIndexState = newOne
                    }
            ) {
            }
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // On the last page a right-half tap does nothing; unlike the forward
                        // button, it never calls onFinish.
                        if (pageIndexState != itemList.size - 1) {
                            pageIndexState = pageIndexState + 1
                        }
                    }
            ) {
            }
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(AppDimens.spacing(), AppDimens.padding()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            WalkThroughHeader(count = itemList.size, current = pageIndexState)
            Spacer(modifier = Modifier.height(AppDimens.padding()))
            Text(
                text = item.title ?: "",
                style = MaterialTheme.typography.headlineLarge
            )
            Spacer(modifier = Modifier.height(AppDimens.spacing()))
            Text(
                text = item.description ?: "",
                style = MaterialTheme.typography.titleMedium
            )
            // This spacer and the one after the media share the leftover height equally, so the
            // media sits centred between the text and the buttons.
            Spacer(modifier = Modifier.weight(1f))
            // Any other type draws nothing in the middle; the two spacers then simply split the
            // empty space.
            when (item.type) {
                WalkThroughType.LOTTIE -> {
                    LottieAnimation(
                        composition = lottie,
                        modifier = Modifier
                            .padding(AppDimens.spacing())
                            .fillMaxWidth(),
                        iterations = LottieConstants.IterateForever
                    )
                }

                WalkThroughType.IMAGE -> {
                    // aspectRatio(1f) keeps the image square at the full available width.
                    AsyncImage(
                        model = item.imageUrl,
                        contentDescription = "",
                        modifier = Modifier
                            .padding(AppDimens.spacing())
                            .fillMaxWidth()
                            .aspectRatio(1f),
                    )
                }

                else -> {
                    // No UI
                }
            }
            Spacer(modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The back button shows only after the first page; with its weighted spacer the
                // row splits into thirds (back, gap, forward), while on page 0 the forward button
                // fills the whole width.
                if (pageIndexState != 0) {
                    AppButtonPrimary(
                        text = "Önceki",
                        modifier = Modifier
                            .weight(1f),
                        onClick = {
                            pageIndexState = max(0, pageIndexState - 1)
                        }
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
                AppButtonPrimary(
                    text = if (pageIndexState == itemList.size - 1) "Başla " else "Sonraki",
                    modifier = Modifier
                        .weight(1f)
                        .animateContentSize(),
                    onClick = {
                        if (pageIndexState == itemList.size - 1) {
                            // With 3 items the index is 2 here, and it stays 2 after onFinish is
                            // called.
                            onFinish()
                        } else {
                            pageIndexState = pageIndexState + 1
                        }
                    }
                )
            }
        }
    }
}
