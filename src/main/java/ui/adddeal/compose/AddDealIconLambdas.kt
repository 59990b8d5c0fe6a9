/*
 * Draws the close icon shown in a chip's leading slot. Because it is a val on an object, every
 * caller passes the same lambda instance.
 */
package ui.adddeal.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Cached Compose composable lambdas that reuse the same Material icons across recompositions.
 */
@OptIn(ExperimentalMaterialApi::class)
@Suppress("FunctionNaming")
object AddDealIconLambdas {
    /**
     * The icon is sized with ChipDefaults.LeadingIconSize, so it matches the chip's leading-icon
     * slot, and screen readers announce it as "close".
     */
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "close",
            modifier = Modifier.size(ChipDefaults.LeadingIconSize),
        )
    }
}
