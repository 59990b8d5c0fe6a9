/*
 * Holds reusable composable lambdas that can be passed to any slot typed @Composable () -> Unit,
 * so callers share icon content instead of writing it inline. Each lambda emits UI only when
 * invoked inside a composition.
 */
package app.ui.icons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.ThumbUpOffAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color

object AppIconComposables {

    val yellowIconLambda = @Composable {
        CargoIcon(tint = Color.Yellow)
    }

    /**
     * The tint is read from MaterialTheme when invoked, so it follows the theme in effect at the
     * call site.
     */
    val arrowUpIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.KeyboardArrowUp,
            contentDescription = "up",
            tint =  MaterialTheme.colorScheme.onPrimary,
        )
    }

    /**
     * No tint is passed, so Icon's default content color applies.
     */
    val thumbUpIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ThumbUpOffAlt,
            contentDescription = "fav"
        )
    }

    val searchIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = "search"
        )
    }

    val shareIconLambda: @Composable () -> Unit = {
        Icon(Icons.Filled.Share, contentDescription = "share")
    }

    /**
     * Stacks four children top-down, aligned at the start edge.
     */
    val columnLambda: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            MaleIcon()
            FemaleIcon()
            // Empty lambdas make these buttons do nothing when pressed.
            MinusOneButton {}
            PlusOneButton {}
        }
    }

}
