package ui.adddeal.compose

import com.torrorix.hotdeals.core.model.model.TagDto

/**
 * Matches tags whose id equals the id of the provided tag.
 */
class TagIdMatcher(
    private val dto: TagDto,
) : (TagDto) -> Boolean {
    /**
     * Tags match by id alone. Every other field of both tags is ignored.
     */
    override fun invoke(it: TagDto): Boolean = it.id == dto.id
}
