/*
 * Shows a modal bottom sheet where the user picks tags for a deal from chips, and narrows the list
 * with a search bar. Typed or submitted queries run filterTags, which rewrites the remembered
 * state list that the chip row draws from. Chip clicks update a local copy of the selection, which
 * drives the check marks, and report each change to the caller through onTagSelected or
 * onTagRemoved. A leading add chip hands off to showAddNewTag. Dismissing the sheet starts its
 * hide animation and calls onDismiss.
 */
package ui.adddeal.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.bindingutils.getConfigString
import app.ui.appbar.AppSearchBar
import app.ui.theme.AppDimens
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.TagDto
import kotlinx.coroutines.launch

@Suppress("LongMethod")
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun SelectTagBottomSheet(
    tagList: List<TagDto>,
    selectedTagList: Set<TagDto>,
    onTagSelected: (TagDto) -> Unit,
    onTagRemoved: (TagDto) -> Unit,
    showAddNewTag: () -> Unit,
    onDismiss: () -> Unit
) {
    val tagSheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // Holds the sheet heading read from config; it is never reassigned, and rememberSaveable keeps
    // it across configuration changes.
    val searchText by rememberSaveable { mutableStateOf(getSearchText()) }
    // Keyed on tagList, so a new tag list rebuilds this copy and drops any active filter;
    // filterTags mutates it in place, which triggers recomposition.
    val filteredTagList by remember(tagList) { mutableStateOf(tagList.toMutableStateList()) }
    // Not keyed, so it is seeded from selectedTagList once and afterwards changes only through the
    // chip clicks below.
    val selectedTags by remember { mutableStateOf(selectedTagList.toMutableStateList()) }

    // onDismiss runs right after hide() is launched and does not wait for the hide animation to
    // finish.
    ModalBottomSheet(
        onDismissRequest = {
            scope
                .launch {
                    tagSheetState.hide()
                }
            onDismiss.invoke()
        },
        sheetState = tagSheetState,
        modifier = Modifier
            .height(Dp.Infinity)
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = AppDimens.horizontalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = searchText,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall
            )

            // Every keystroke and every submitted search both go through filterTags with the full
            // tagList, so each gives the same result for the same text.
            AppSearchBar(
                modifier = Modifier.fillMaxWidth(),
                hintText = getSelectTagSearchHint(),
                onQueryChange = {
                    filterTags(tagList, filteredTagList, it)
                },
                onSearch = { searchText ->
                    filterTags(tagList, filteredTagList, searchText)
                }
            )
            Spacer(modifier = Modifier.height(AppDimens.itemSpacing))

            // weight(1f) gives the chips the column height left below the search bar, and
            // verticalScroll lets a long list scroll; with no item limit, rows wrap only by width.
            FlowRow(
                modifier = Modifier
                    .weight(weight = 1f)
                    .verticalScroll(state = rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing), // Space between chips
                verticalArrangement = Arrangement.Top,
                maxItemsInEachRow = Int.MAX_VALUE
            ) {
                //add new tag
                FilterChip(
                    selected = true,
                    onClick = { showAddNewTag() },
                    label = {
                        Icon(imageVector = Icons.Default.Add, contentDescription = null)
                    }
                )

                // The add chip above always comes first and always shows as selected; tag chips
                // follow in filtered order.
                filteredTagList.forEach { selectTag: TagDto ->
                    val isSelected = selectedTags.any { it.id == selectTag.id }

                    FilterChip(
                        selected = isSelected, modifier = Modifier,
                        onClick = {
                            if (isSelected) {
                                // Deselecting notifies the caller first and then drops the tag
                                // locally; selecting does the reverse. Either local change
                                // recomposes the chip with or without the check icon.
                                onTagRemoved.invoke(selectTag)
                                selectedTags.remove(selectTag)
                            } else {
                                selectedTags.add(selectTag)
                                onTagSelected.invoke(selectTag)
                            }
                        },
                        label = {
                            Text(
                                text = selectTag.name,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.titleSmall
                            )
                        },
                        leadingIcon = if (isSelected) {
                            { Icon(imageVector = Icons.Default.Done, contentDescription = null) }
                        } else null
                    )
                }

            }
        }
    }

}

// Filtering starts at three characters; shorter input shows every tag.
private fun filterTags(
    tagList: List<TagDto>,
    filteredTagList: SnapshotStateList<TagDto>,
    searchText: String
) {
    // Clearing first means each call replaces the shown list instead of adding to it.
    filteredTagList.clear()
    if (searchText.length < 3) filteredTagList.addAll(tagList)
    else filteredTagList
        .addAll(tagList.filter {
            // The match is case-sensitive; with tags "Pizza" and "pizza oven", the query "pizz"
            // keeps only "pizza oven", while "pi" (two characters) keeps both.
            it.name.contains(searchText)
        })
}

/**
 * Looks up the search bar hint in the add-deal page config.
 */
private fun getSelectTagSearchHint() =
    getConfigString("adddeal.hint.selecttag.search", PageManager.ADDDEALPAGEMANAGER)

/**
 * Looks up the sheet heading in the add-deal page config.
 */
private fun getSearchText() =
    getConfigString("adddeal.title.selecttag", PageManager.ADDDEALPAGEMANAGER)
