package app.nav.core

import androidx.navigation.NamedNavArgument

/** A route of the compose nav shell with the arguments its screen reads. */
interface Destination {
    val route: String
    val arguments: List<NamedNavArgument>
}
