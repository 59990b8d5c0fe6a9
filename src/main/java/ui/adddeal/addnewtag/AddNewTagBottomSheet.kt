/*
 * Shows a modal bottom sheet where the user types a tag name and asks the view model to create it.
 * The composable collects the view model's UI state and redraws from it. A LaunchedEffect keyed on
 * that state handles success by closing the sheet, passing the created tag's name to the caller
 * and resetting the view model. An error state shows its message above the input field. The title,
 * field label and button caption are read from configuration strings for the add-deal page.
 */
package ui.adddeal.addnewtag

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.torrorix.hotdeals.core.model.model.PageManager
import app.ui.appbar.AppButtonPrimary
import app.ui.appbar.AppOutlinedTextField
import app.bindingutils.getConfigString
import kotlinx.coroutines.launch
import app.ui.compose.UiState
import com.torrorix.hotdeals.core.model.model.TagDto
import com.torrorix.hotdeals.ui.addDeal.compose.addNewTag.AddNewTagViewModel
import theme.AppDimens

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddNewTagBottomSheet(onNewTagAdded: (String) -> Unit, onDismiss: () -> Unit) {
    val viewModel: AddNewTagViewModel = hiltViewModel()
    val state = viewModel.state.collectAsState().value

    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()

    // Once the tag was created, close the sheet and hand the new tag back.
    LaunchedEffect(state) {
        // The effect restarts on every state change, so each new Success value runs this block
        // once. The cast assumes a Success here carries a TagDto. onDismiss runs before
        // onNewTagAdded, and resetState comes last.
        if (state is UiState.Success<*>) {
            sheetState.hide()
            onDismiss()
            onNewTagAdded((state as UiState.Success<TagDto>).data.name)
            viewModel.resetState()
        }
    }
    // rememberSaveable runs the config lookup only on first composition and keeps the value across
    // recreation. Despite their names, label holds the text field's hint key and hint holds the
    // button caption.
    var title by rememberSaveable {
        mutableStateOf(getConfigString("add.deal.step2.add.newtag.dialog.title", PageManager.ADDDEALPAGEMANAGER))
    }
    var label by rememberSaveable {
        mutableStateOf(getConfigString("add.deal.step2.add.newtag.dialog.edittext.hint", PageManager.ADDDEALPAGEMANAGER))
    }
    var hint by rememberSaveable {
        mutableStateOf(getConfigString("add.deal.step2.add.newtag.dialog.button", PageManager.ADDDEALPAGEMANAGER))
    }
    // Keeping the typed text saveable means it survives recreation along with the sheet.
    var inputText by rememberSaveable { mutableStateOf("") }
    // hide() suspends, so it is launched in the remembered scope. onDismiss is called right away,
    // without waiting for the animation to finish.
    ModalBottomSheet(
        onDismissRequest = {
            scope.launch { sheetState.hide() }
            onDismiss()
        },
        sheetState = sheetState,
        modifier = Modifier.height(Dp.Infinity),
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = AppDimens.contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = title,
                style = MaterialTheme.typography.headlineSmall,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(AppDimens.contentPadding))
            if (state is UiState.Error) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = (state as UiState.Error).message,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.titleSmall,
                    textAlign = TextAlign.Center,
                )
            }
            AppOutlinedTextField(
                label = label,
                text = inputText,
                onValueChange = { inputText = it },
            )
            Spacer(modifier = Modifier.height(AppDimens.itemSpacing))
            // The button is enabled only for input of two or more characters, whitespace included:
            // "a" leaves it disabled and "ab" enables it. The raw, untrimmed text is passed to
            // createTag.
            AppButtonPrimary(
                onClick = { viewModel.createTag(inputText) },
                modifier = Modifier.fillMaxWidth(),
                text = hint,
                enabled = inputText.length > 1,
            )
        }
    }
}
