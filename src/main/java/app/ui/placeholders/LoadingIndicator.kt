package app.ui.placeholders

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A centred spinner drawn with an [indicatorSize] dp stroke, with [loadingContent] below it. */
@Composable
fun LoadingIndicator(indicatorSize: Int = 6, loadingContent: @Composable () -> Unit = {}) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(strokeWidth = indicatorSize.dp)
        loadingContent()
    }
}

/** A column of deal-row placeholders shown while a list loads. */
@Composable
fun GenericListShimmer(rows: Int = 6) {
    Column {
        repeat(rows) { DealItemShimmer() }
    }
}
