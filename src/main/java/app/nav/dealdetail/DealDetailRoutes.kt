/*
 * Holds the deal-detail route pattern and its single string argument, and lets code outside this
 * module build destinations, because the destination's constructor is internal.
 */
package app.nav.dealdetail

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.nav.core.Destination

object DealDetailRoutes {
    val dealIdArgName = "dealId"
    /**
     * The placeholder must match the declared argument name so that navigation can pull the id
     * out.
     */
    val routePattern = "dealDetail/{dealId}"

    val arguments: List<NamedNavArgument> = listOf(
        navArgument("dealId") { type = NavType.StringType }
    )

    fun destination(dealId: String): Destination = DealDetailDestination(dealId)
}
