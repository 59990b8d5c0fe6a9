/*
 * Shows a swipeable row of pages that advances on its own after a fixed delay, with a line
 * indicator below it, plus a wrapper that fills the pages with images from a list of URLs. The
 * image wrapper gets each page index from the generic pager and maps it back into the list for
 * both the image and the click callback. The generic pager keeps one auto-scroll Job in remembered
 * state. The launch effect and the pointer handler both cancel that Job before starting a new one
 * through startAutoScroll, so a new loop replaces the old one rather than running beside it.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import app.ui.appbar.AppUrlImageWDominantColorBG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.ui.theme.AppDimens

@Composable
fun AppHorizontalImagePager(
    modifier: Modifier = Modifier,
    imageList: List<String>,
    aspectRatio: Float = 1.7777778f,
    autoScrollDelay: Long = 3000L,
    onClick: (index: Int, imageUrl: String) -> Unit,
) {
    AppHorizontalPager(
        modifier = modifier,
        pageCount = imageList.size,
        autoScrollDelay = autoScrollDelay,
        aspectRatio = aspectRatio
    ) { index ->
        AppUrlImageWDominantColorBG(
            modifier = Modifier.fillMaxSize().clickable{
                // The pager only passes indices from 0 up to imageList.size minus 1, so this
                // lookup stays within the list.
                onClick(index, imageList[index])
            },
            url = imageList[index]
        )
    }
}

@Composable
fun AppHorizontalPager(
    modifier: Modifier = Modifier,
    pageCount: Int,
    pageSpacing: Dp = AppDimens.defaultSpacing,
    autoScrollDelay: Long = 3000L,
    aspectRatio: Float? = 1.7777778f,
    itemContent: @Composable (ColumnScope.(Int) -> Unit),
) {
    // Both the auto-scroll loop and the line indicator read the current page from this state.
    val pagerState = rememberPagerState(pageCount = { pageCount })
    val coroutineScope = rememberCoroutineScope()
    // The Job is kept in remembered state so the effect and the pointer handler, which run outside
    // composition, read and replace the same Job.
    var autoScrollJob: Job? by remember { mutableStateOf(null) }

    // Keyed on pageCount, so it starts when the pager enters composition and again when the count changes.
    LaunchedEffect(pageCount) {
        // This cancels a loop started for an earlier page count, whose modulo would still use the
        // old count.
        autoScrollJob?.cancel()
        autoScrollJob = startAutoScroll(
            coroutineScope = coroutineScope,
            pagerState = pagerState,
            pageCount = pageCount,
            autoScrollDelay = autoScrollDelay
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            // Pause auto-scroll while pressed, restart it on release
            .pointerInput(pageCount) {
                // The loop only reads events and never consumes them, so swipes and clicks still
                // reach the pager and its pages; event types other than press and release are
                // ignored.
                awaitPointerEventScope {
                    while (true) {
                        val event = awaitPointerEvent()
                        when (event.type) {
                            PointerEventType.Press -> {
                                autoScrollJob?.cancel()
                            }

                            PointerEventType.Release -> {
                                // Because the loop is restarted rather than resumed, a full
                                // autoScrollDelay (3000 ms by default) passes after release before
                                // the page advances.
                                autoScrollJob?.cancel()
                                autoScrollJob = startAutoScroll(
                                    coroutineScope = coroutineScope,
                                    pagerState = pagerState,
                                    pageCount = pageCount,
                                    autoScrollDelay = autoScrollDelay
                                )
                            }
                        }
                    }
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = modifier.then(
                if (aspectRatio == null) Modifier else Modifier.aspectRatio(
                    aspectRatio
                )
            ),
            pageSpacing = pageSpacing
        ) {
            itemContent(it)
        }
        LineIndicator(pagerState.currentPage, pageCount)
    }
}

/**
 * The loop is launched in the given scope and runs until the returned Job or that scope is
 * cancelled, so the caller must keep the Job in order to stop it.
 */
fun startAutoScroll(
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    pageCount: Int,
    autoScrollDelay: Long
): Job {
    return coroutineScope.launch {
        // A count of zero or less returns at once, which also keeps the modulo below from dividing
        // by zero.
        if (!isActive || pageCount <= 0) return@launch
        delay(autoScrollDelay)
        while (true) {
            // This wraps around to the first page: with 4 pages, page 3 goes to (3+1)%4 = 0.
            val nextPage = (pagerState.currentPage + 1) % pageCount
            pagerState.animateScrollToPage(page = nextPage)
            if (!isActive) break
            delay(autoScrollDelay)
        }
    }
}
