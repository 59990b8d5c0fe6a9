/*
 * Builds the home screen's top bar: a bordered label that opens a menu of every HomeFilter, plus a
 * search button. HomeHeader hands appBarWLogo two composable slots, the HomeDropdown and a
 * SearchButton, along with a true flag. HomeDropdown keeps its own selected filter and open or
 * closed state, reports a new choice upward through onPageSelected and rotates its arrow while the
 * menu is open. Tapping the search button launches SearchActivity from the current context with an
 * empty keyword.
 */
package ui.home.header

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.appbar.appBarWLogo
import app.ui.icons.SearchButton
import app.ui.theme.AppDimens
import com.torrorix.hotdeals.ui.searchResult.SearchActivity

@Composable
fun HomeDropdown(
    default: HomeFilter,
    onPageSelected: (HomeFilter) -> Unit
) {
    // Seeded from default only on the first composition; remember has no key, so a later default
    // passed by the caller does not change the shown filter.
    var selectedItem by remember { mutableStateOf(default) }
    // Drives both the menu's expanded flag and the arrow's target angle, so the arrow turns to 180
    // degrees while the menu is open and back to 0 when it closes.
    var isExpanded by remember { mutableStateOf(false) }

    // Animate the icon rotation
    val rotation by animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f,
        animationSpec = tween(durationMillis = 500, easing = LinearEasing), label = "iconAnim"
    )

    Box {
        // Tapping the bordered label toggles the menu, so a second tap closes it as well as
        // opening it.
        Row(
            modifier = Modifier
                .clickable { isExpanded = !isExpanded }
                .border(
                    BorderStroke(
                        0.5.dp, MaterialTheme.colorScheme.onSurfaceVariant
                    ),
                    RoundedCornerShape(AppDimens.smallPadding)
                ).padding(
                    horizontal = AppDimens.smallPadding,
                    vertical = AppDimens.verticalPadding
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = selectedItem.title,
                style = MaterialTheme.typography.titleSmall.copy(
                    fontWeight = FontWeight.SemiBold
                )
            )
            Icon(
                imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = "More",
                modifier = Modifier.rotate(rotation)
            )
        }

        // Each entry is drawn with a surfaceVariant background when it matches the current
        // selection, so the open menu marks the active filter.
        DropdownMenu(
            expanded = isExpanded,
            onDismissRequest = { isExpanded = false },
            modifier = Modifier.fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
        ) {
            // Items
            HomeFilter.entries.forEach { home ->
                DropdownMenuItem(
                    onClick = {
                        if (selectedItem != home) {
                            // Local state is updated before the callback, so onPageSelected
                            // receives the new value; choosing the filter that is already selected
                            // skips the callback and only closes the menu.
                            selectedItem = home
                            onPageSelected(selectedItem)
                        }
                        isExpanded = false
                    },
                    modifier = Modifier.background(
                        if (selectedItem == home) MaterialTheme.colorScheme.surfaceVariant else Color.Transparent
                    )
                ) {
                    Text(
                        text = home.title,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleSmall
                    )
                }
            }
        }
    }
}


// Header function
@Composable
fun HomeHeader(
    default: HomeFilter,
    onPageSelected: (HomeFilter) -> Unit
) {
    // The context is read during composition and captured by the search click lambda, which uses
    // it both to build the intent and to start the activity.
    val context = LocalContext.current
    appBarWLogo(
        { HomeDropdown(default, onPageSelected) },
        { SearchButton(
            onClick = {
                val intent = SearchActivity.createKeywordIntent(context, "")
                context.startActivity(intent)
            }
        ) },
        true
    )
}
