package ui.adddeal.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.torrorix.hotdeals.core.model.model.TagDto

class TagSelectAction(
    private val tagList: MutableState<SnapshotStateList<TagDto>>
) : (TagDto) -> Unit {
    /**
     * Removal goes by id, so a tag whose other fields differ still goes, and an unknown id changes
     * nothing.
     */
    override fun invoke(tag: TagDto) {
        // Drops every listed tag that has the same id as the given one
        tagList.value.removeAll(TagMatchAction(tag))
    }
}
