/*
 * A single state flow holds the latest request, starting with the empty route. Collectors see only
 * the most recent target.
 */
package navigation

import app.nav.core.Destination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Carries navigation requests from outside the nav host to AppActivity. */
class NavigationManager {
    private val destination = MutableStateFlow(DestinationTarget())
    val destinationFlow: StateFlow<DestinationTarget> = destination.asStateFlow()

    fun navigate(destination: Destination) {
        // A new target is created for each call, so the flow emits even when the route repeats.
        this.destination.value = DestinationTarget(destination.route)
    }
}
