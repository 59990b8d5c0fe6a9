/*
 * Shows categories as a fixed-column grid of square cards that the user taps to subscribe or
 * unsubscribe. The grid walks the list by index and builds one card per category. Each card gets a
 * click lambda that picks the subscribe or unsubscribe callback from the category's current
 * subscribed flag. The cards only read that flag, for their colour and check mark. Nothing here
 * changes it, so the caller must pass an updated list before the grid redraws.
 */
package app.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.bindingutils.toAbsoluteImageUrl
import app.ui.appbar.AppUrlImage
import app.ui.theme.AppDimens
import com.torrorix.hotdeals.core.model.model.CategoryDto

/**
 * columns must be positive, because GridCells.Fixed rejects a zero or negative count; with the
 * default of 3, seven categories make two full rows and one card on a third row.
 */
@Composable
fun CategoryListSubscribeGrid(
    modifier: Modifier,
    categoryList: List<CategoryDto>,
    columns: Int = 3,
    subscribeCategory: (category: CategoryDto) -> Unit,
    unSubscribeCategory: (category: CategoryDto) -> Unit
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppDimens.gridSpacing()),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.gridSpacing())
    ) {
        // Items are keyed by position only, so after a reorder any item state follows the index
        // rather than the category.
        items(categoryList.size) { index ->
            val dto = categoryList[index]
            CategorySubscribeItem(
                dto = dto,
                // Clicking toggles the subscription state of the category
                onClick = {
                    if (dto.subscribed) {
                        unSubscribeCategory(dto)
                    } else {
                        subscribeCategory(dto)
                    }
                }
            )
        }
    }
}

/**
 * The card is a square as wide as its grid cell; subscribed cards fill with secondaryContainer and
 * others with surface, while the border always uses secondaryContainer, so it blends into
 * subscribed cards and outlines unsubscribed ones.
 */
@Composable
fun CategorySubscribeItem(dto: CategoryDto, onClick: () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clickable { onClick() },
        colors = CardDefaults.cardColors(
            containerColor = if (dto.subscribed)
                MaterialTheme.colorScheme.secondaryContainer
            else
                MaterialTheme.colorScheme.surface
        ),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.secondaryContainer)
    ) {

        // The Box layers the centred content and the optional check mark, so the mark sits over
        // the card instead of taking space in the column.
        Box(contentAlignment = Alignment.TopStart) {

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(AppDimens.contentPadding()),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // The image is a square 40% as wide as the padded column; a category without an
                // image passes a null url.
                AppUrlImage(
                    modifier = Modifier
                        .fillMaxWidth(0.4f)
                        .aspectRatio(1f),
                    url = dto.image?.toAbsoluteImageUrl(),
                    contentDescription = dto.name + " image"
                )

                Spacer(modifier = Modifier.height(AppDimens.spacerHeight()))

                // A null name shows as empty text.
                Text(
                    text = dto.name ?: "",
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleSmall
                )
            }

            // Check mark pushed to the top end of subscribed items
            if (dto.subscribed) {
                Row(
                    modifier = Modifier.padding(end = AppDimens.contentPadding(), top = AppDimens.contentPadding()),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // Because the row has a weighted child, it spans the available width, and this
                    // spacer takes the leftover space ahead of the icon.
                    Spacer(modifier = Modifier.weight(1f))
                    Icon(
                        imageVector = Icons.Filled.Done,
                        contentDescription = "Done icon",
                        modifier = Modifier.size(ButtonDefaults.IconSize)
                    )
                }
            }
        }
    }
}
