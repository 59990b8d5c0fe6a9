package zennonix

import com.torrorix.hotdeals.core.model.model.CategoryTagModelDto

/** The quick-subscription tag screen's state: the tags grouped by subscribed category. */
data class ZennoNixTagState(
    val loading: Boolean = false,
    val errorMessage: String? = null,
    val categories: List<CategoryTagModelDto> = emptyList(),
)
