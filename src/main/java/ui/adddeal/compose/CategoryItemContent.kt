/*
 * Draws one category inside a row as its icon, a small gap, then its name in bold.
 */
package ui.adddeal.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.bindingutils.toAbsoluteImageUrl
import app.ui.appbar.AppUrlImage
import com.torrorix.hotdeals.core.model.model.CategoryDto
import dimens.AppDimens

internal class CategoryItemContent(
    private val dto: CategoryDto,
) {
    /**
     * Written as an extension on RowScope, so it can only be called inside a Row, which lines the
     * image, spacer and text up side by side.
     */
    @Composable
    operator fun RowScope.invoke() {
        // The ?. means a missing image path passes a null URL, and toAbsoluteImageUrl is never
        // called.
        AppUrlImage(
            modifier = Modifier.size(AppDimens.categoryIconSize()),
            url = dto.image?.toAbsoluteImageUrl(),
        )
        Spacer(modifier = Modifier.width(AppDimens.smallSpacing()))
        // A null name shows as empty text.
        Text(
            text = dto.name.orEmpty(),
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.Bold,
        )
    }
}
