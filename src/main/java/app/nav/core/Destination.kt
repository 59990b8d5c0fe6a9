package app.nav.core

import androidx.navigation.NamedNavArgument

/**
 * A navigation target: the route to navigate to and the arguments its pattern declares.
 */
interface Destination {
    val route: String
    val arguments: List<NamedNavArgument>
}
