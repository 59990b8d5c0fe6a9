/*
 * Wraps DealDetailTopItem so the deal's top section renders as one lazy list item.
 */
package dealdetail.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torrorix.hotdeals.core.model.model.DealDto

internal class DealItemContent(
    private val dto: DealDto,
) {
    @Composable
    fun LazyItemScope.renderItem() {
        DealDetailTopItem(dto)
    }
}
