/*
 * Makes a navigable target by putting one deal id into the deal-detail route and reusing the
 * shared argument list.
 */
package app.nav.dealdetail

import androidx.navigation.NamedNavArgument
import app.nav.core.Destination

class DealDetailDestination internal constructor(dealId: String) : Destination {

    override val arguments: List<NamedNavArgument> = DealDetailRoutes.arguments
    override val route = "dealDetail/$dealId"
}
