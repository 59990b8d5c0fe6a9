package navigation

/**
 * Implemented by the story viewer; a story page asks it to move to the next or previous group.
 */
interface StoryNavigationListener {
    fun onNextStory()
    fun onPreviousStory()
}
