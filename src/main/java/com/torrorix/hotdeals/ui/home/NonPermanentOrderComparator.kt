package com.torrorix.hotdeals.ui.home

import com.torrorix.hotdeals.core.model.model.story.StoryGroupDto

/**
 * Sorts story groups by order from highest to lowest, e.g. 3 before 1.
 */
class NonPermanentOrderComparator : Comparator<StoryGroupDto> {

    override fun compare(a: StoryGroupDto, b: StoryGroupDto): Int {
        return compareValues(b.order, a.order)
    }
}
