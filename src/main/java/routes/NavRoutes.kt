package routes

import androidx.navigation.NamedNavArgument
import app.nav.core.Destination

/** Routes of the compose nav shell; it starts on home. */
object NavRoutes {
    private val home = object : Destination {
        override val route = "home"
        override val arguments = emptyList<NamedNavArgument>()
    }

    fun home(): Destination = home

    fun startDestination(): Destination = home
}
