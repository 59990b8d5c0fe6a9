/*
 * Renders the comment entry row: a text field bound to a caller-owned MutableState and a send
 * button that hands the current text to the view model. Both read the same state, so each
 * keystroke recomposes the field and re-checks whether sending is allowed.
 */
package dealdetail.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.bindingutils.getConfigInt
import app.ui.theme.AppDimens
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.ui.dealDetail.DealDetailViewModel

/**
 * The text state belongs to the caller, which can read or reset it; this class only reads and
 * writes its value.
 */
internal class CommentInputRow(
    private val state: MutableState<String>,
    private val model: DealDetailViewModel,
) {

    @Composable
    fun RowScope.renderRow() {
        // weight(1f) lets the field take all width the IconButton leaves free, which is why
        // renderRow must run inside a RowScope.
        val modifier =
            Modifier.weight(1f).padding(start = AppDimens.commentTopPadding())
        // Hide the underline indicator in every state
        val colors = TextFieldDefaults.colors(
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
        )
        TextField(
            modifier = modifier,
            value = state.value,
            onValueChange = { state.value = it },
            textStyle = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
            placeholder = DealDetailComposables.commentHintText,
            shape = RoundedCornerShape(AppDimens.inputCornerRadius()),
            colors = colors
        )
        // postComment receives the text as it is at click time, and nothing here clears the state
        // afterwards. With a configured minimum of 3, "abc" (length 3) keeps the button disabled
        // and "abcd" (length 4) enables it.
        IconButton(
            onClick = { model.postComment(state.value) },
            // Sending is enabled only once the comment exceeds the configured minimum length
            enabled = state.value.length > getConfigInt(
                "deal.detail.comment.min.length",
                PageManager.DEALDETAILPAGEMANAGER
            ),
            content = DealDetailComposables.sendIcon
        )
    }
}
