package navigation

/** The route the compose nav shell is asked to show; empty until one is asked for. */
data class DestinationTarget(val route: String = "")
