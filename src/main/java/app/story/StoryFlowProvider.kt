/*
 * Passes the repository's stories() result straight through to callers.
 */
package app.story

import app.remote.LocationRepository

class StoryFlowProvider(
    private val storyRepository: LocationRepository,
) {
    fun getStories() = storyRepository.stories()
}
