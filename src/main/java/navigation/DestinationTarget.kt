package navigation

/**
 * The route the compose nav shell is asked to show; empty until one is asked for. Each request is
 * a target of its own, so asking for the same route again still reaches the shell.
 */
class DestinationTarget(val route: String = "")
