/*
 * Each call returns a new mutable state holding null, so each caller gets its own holder.
 */
package ui.adddeal.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.torrorix.hotdeals.core.model.model.CategoryDto

/**
 * Starts with no category chosen.
 */
internal object NullStateFactory : () -> MutableState<CategoryDto?> {
    override fun invoke(): MutableState<CategoryDto?> = mutableStateOf(null)
}
