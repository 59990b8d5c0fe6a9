/*
 * Predicate that matches any tag whose id equals the held tag's id. No other field is compared.
 */
package ui.adddeal.compose

import com.torrorix.hotdeals.core.model.model.TagDto

class TagMatchAction(
    private val tag: TagDto
) : (TagDto) -> Boolean {
    override fun invoke(it: TagDto): Boolean {
        return it.id == tag.id
    }
}
