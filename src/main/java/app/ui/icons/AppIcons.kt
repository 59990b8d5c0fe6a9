/*
 * Wraps Material3 Icon, Image and IconButton in small stateless composables so screens share one
 * set of glyphs, tints and sizes. Most take an optional modifier and tint and pass them on, with
 * vectors loaded from AppDrawables or the Material icons set. The buttons only forward clicks: the
 * caller owns any bookmark state, the list scroll state and what each click does.
 * ScrollToTopButton is the one with its own logic: it derives its visibility from a LazyListState
 * and starts a scroll animation in a coroutine tied to the composition.
 */
package app.ui.icons

import resources.AppDrawables
import dimens.AppDimens
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.CurrencyLira
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Female
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.Male
import androidx.compose.material.icons.filled.NoAccounts
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.icons.filled.Title
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * onCheckedChange ignores the new checked value and just calls onClick, so the toggle shows only
 * what `bookmarked` says; the caller must flip its own state or the icon never changes.
 */
@Composable
fun BookmarkButton(bookmarked: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The label names the action a click would perform, not the current state: when bookmarked is
    // true it reads "unbookmark".
    val statusDescription = if (bookmarked) "unbookmark" else "bookmark"
    // The semantics block attaches statusDescription as the click label for accessibility
    // services, while the click itself still comes from onCheckedChange.
    IconToggleButton(
        checked = bookmarked,
        onCheckedChange = { onClick() },
        modifier = modifier.semantics { onClick(label = statusDescription, action = null) },
    ) {
        val icon = if (bookmarked) Icons.Filled.Bookmark else Icons.Filled.BookmarkBorder
        // The content description is null because the button's semantics label already describes
        // it.
        Icon(icon, null)
    }
}

@Composable
fun BulbIcon(modifier: Modifier = Modifier, tint: Color = MaterialTheme.colorScheme.primary) {
    // The default tint is read from the theme during composition, so it follows the active color
    // scheme.
    Icon(ImageVector.vectorResource(AppDrawables.bulb), "hint", modifier, tint)
}

@Composable
fun CargoIcon(
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colorScheme.onSurface,
) {
    Icon(ImageVector.vectorResource(AppDrawables.cargo), "hint", modifier, tint)
}

@Composable
fun ClearIconButton(tint: Color = Color.Unspecified, onClick: () -> Unit) {
    // The size is fixed at 24.dp here, while DropDownIconButton takes the same size only as a
    // default that a caller's modifier replaces.
    IconButton(onClick, modifier = Modifier.size(24.dp)) {
        Icon(Icons.Filled.Clear, "clear", tint = tint)
    }
}

@Composable
fun DescIcon(modifier: Modifier = Modifier, tint: Color = Color.Black) {
    Icon(Icons.Filled.Description, "description", modifier, tint)
}

@Composable
fun DiscountCodeIcon(
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colorScheme.onSurface,
) {
    Icon(ImageVector.vectorResource(AppDrawables.discount_code), "hint", modifier, tint)
}

@Composable
fun DropDownIconButton(modifier: Modifier = Modifier.size(24.dp), tint: Color = Color.Unspecified, onClick: () -> Unit) {
    IconButton(onClick, modifier) {
        Icon(Icons.Filled.ExpandMore, "expand", tint = tint)
    }
}

@Composable
fun FavoriteButton(onClick: () -> Unit) {
    // The icon comes from a shared lambda in AppIconComposables; this function adds only the click
    // target.
    IconButton(onClick, content = AppIconComposables.thumbUpIconLambda)
}

@Composable
fun FemaleIcon(modifier: Modifier = Modifier, tint: Color = Color.Unspecified) {
    Icon(Icons.Filled.Female, "icon-female", modifier, tint)
}

@Composable
fun FreeCargoTry(modifier: Modifier = Modifier) {
    // Color.Unspecified leaves the drawable's own colors untinted.
    Icon(ImageVector.vectorResource(AppDrawables.fav), "fav", modifier, Color.Unspecified)
}

@Composable
fun HotDealsAppIcon(modifier: Modifier = Modifier) {
    // Image rather than Icon, so the logo keeps its painter colors and takes no tint.
    Image(painterResource(AppDrawables.logo), "Sıcak Fırsatlar Logo", modifier)
}

@Composable
fun HotDealsAppIconWhiteBg(modifier: Modifier = Modifier) {
    Image(painterResource(AppDrawables.logo_white), "Sıcak Fırsatlar Logo", modifier)
}

@Composable
fun LinkIcon(modifier: Modifier = Modifier, tint: Color = Color.Unspecified) {
    Icon(Icons.Filled.Link, "link", modifier, tint)
}

@Composable
fun MaleIcon(modifier: Modifier = Modifier, tint: Color = Color.Unspecified) {
    Icon(Icons.Filled.Male, "icon-male", modifier, tint)
}

@Composable
fun MinusOneButton(tint: Color = Color.Unspecified, backgroundColor: Color = Color.Blue, onClick: () -> Unit) {
    IconButton(onClick, Modifier.size(28.dp)) {
        // The circle background sits on the icon, not the button, so a filled disc of icon size
        // appears inside the 28.dp button; here it defaults to blue.
        Icon(Icons.Filled.Remove, "down", Modifier.background(backgroundColor, CircleShape), tint)
    }
}

@Composable
fun NoGenderIcon(modifier: Modifier, tint: Color) {
    Icon(Icons.Filled.NoAccounts, "icon-nogender", modifier, tint)
}

@Composable
fun OkButton(modifier: Modifier = Modifier.size(28.dp), tint: Color = Color.Unspecified, onClick: () -> Unit) {
    IconButton(onClick, modifier) {
        Icon(Icons.Filled.Done, "done", tint = tint)
    }
}

@Composable
fun PlusOneButton(tint: Color = Color.White, backgroundColor: Color = Color.Red, onClick: () -> Unit) {
    IconButton(onClick, Modifier.size(28.dp)) {
        // Built like MinusOneButton, but the defaults give white on a red disc.
        Icon(Icons.Filled.Add, "up", Modifier.background(backgroundColor, CircleShape), tint)
    }
}

@Composable
fun PriceIcon(
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colorScheme.onSurface,
) {
    Icon(Icons.Filled.CurrencyLira, "price", modifier, tint)
}

@Composable
fun ScrollToTopButton(
    lazyListState: LazyListState,
    modifier: Modifier = Modifier,
) {
    // The scope is bound to this composition, so an in-flight scroll is cancelled if the button
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Visible only once the list has scrolled past its first item
    val showButton by remember {
        // derivedStateOf lets the button recompose only when the boolean flips: an index moving
        // from 3 to 4 stays true and triggers nothing.
        derivedStateOf {
            lazyListState.firstVisibleItemIndex > 0
        }
    }

    Row(
        modifier = modifier.padding(AppDimens.padding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // scaleIn and scaleOut animate the button as showButton flips, so it grows in once the
        // first item scrolls out of view.
        AnimatedVisibility(showButton, enter = scaleIn(), exit = scaleOut()) {
            IconButton(
                onClick = {
                    coroutineScope.launch {
                        // animateScrollToItem suspends, so it runs in the launched coroutine; once
                        // the index reaches 0, showButton turns false and the button scales away.
                        lazyListState.animateScrollToItem(0)
                    }
                },
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.primary, CircleShape),
                content = AppIconComposables.arrowUpIconLambda,
            )
        }
    }
}

@Composable
fun SearchButton(onClick: () -> Unit) {
    IconButton(onClick, content = AppIconComposables.searchIconLambda)
}

@Composable
fun ShareButton(onClick: () -> Unit) {
    IconButton(onClick, content = AppIconComposables.shareIconLambda)
}

@Composable
fun TitleIcon(
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colorScheme.onSurface,
) {
    Icon(Icons.Filled.Title, "title", modifier, tint)
}

@Composable
fun facebookImageVector() : ImageVector {
    return ImageVector.vectorResource(AppDrawables.facebook)
}

@Composable
fun googleImageVector() : ImageVector {
    return ImageVector.vectorResource(AppDrawables.google)
}
