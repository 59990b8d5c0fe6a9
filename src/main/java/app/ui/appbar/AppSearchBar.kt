/*
 * Wraps the Material 3 SearchBar and keeps its own saved query text and expanded flag, so callers
 * supply only a hint, a search callback and optional hooks. Typing updates the local text and then
 * forwards it to onQueryChange. Submitting calls onSearch and collapses the bar. The bar can
 * expand itself only when activeEnabled is true.
 */
package app.ui.appbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SearchBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppDimens

/**
 * Passing any modifier replaces the whole default, including the full width and the horizontal
 * padding from AppDimens.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppSearchBar(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = AppDimens.horizontalPadding, vertical = 0.dp),
    query: String = "",
    hintText: String,
    onQueryChange: ((String) -> Unit)? = null,
    showNavigation: Boolean = false,
    onBack: (() -> Unit)? = null,
    onSearch: (String) -> Unit,
    content: @Composable () -> Unit = {},
    activeEnabled: Boolean = false,
) {
    // Seeded from query only on first composition, so later changes to query do not reset the
    // text; the text also survives configuration changes.
    var text by rememberSaveable { mutableStateOf(query) }
    // Starts collapsed, and only onActiveChange with activeEnabled true can set it to true, so by
    // default the bar never expands.
    var active by rememberSaveable { mutableStateOf(false) }
    // The caller's onSearch runs before the bar collapses, and the collapse happens whatever
    // activeEnabled is.
    SearchBar(
        query = text,
        onQueryChange = {
            text = it
            onQueryChange?.invoke(it)
        },
        onSearch = {
            onSearch(it)
            active = false
        },
        active = active,
        onActiveChange = { if (activeEnabled) active = it },
        modifier = modifier,
        placeholder = {
            Text(
                hintText,
                style = MaterialTheme.typography.bodyMedium
            )
        },
        leadingIcon = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The button shows a menu icon but collapses or goes back; with onBack null and
                // the bar collapsed, a tap does nothing.
                if (showNavigation) {
                    IconButton(
                        onClick = {
                            // Collapse the expanded search first; otherwise navigate back.
                            if (active) {
                                active = false
                            } else {
                                onBack?.invoke()
                            }
                        }
                    ) {
                        Icon(Icons.Filled.Menu, contentDescription = "menu")
                    }
                }
                Icon(Icons.Filled.Search, contentDescription = "Ara")
            }
        },
        trailingIcon = {
            IconButton(
                onClick = {
                    text = ""
                    onQueryChange?.invoke("")
                }
            ) {
                // Clearing empties the text and reports an empty query, but it neither searches
                // nor collapses the bar.
                Icon(Icons.Filled.Close, contentDescription = "Temizle")
            }
        },
    ) {
        // Caller content fills the bar's expanded area, so it appears only while active is true.
        content()
    }
}
