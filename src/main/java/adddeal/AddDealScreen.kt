/*
 * Renders the add-deal form as one composable whose field values, flags, dates, tags and picked
 * images live in state holders remembered in the composition, most of them created by factory
 * objects. Each input shows its holder's value and passes that same holder to a handler object for
 * its change, focus or keyboard callback, so edits go straight back into composition state without
 * passing through the view model. The view model supplies the category and tag lists, the
 * per-field errors, the loading flag and the save outcome. SubmitDealAction receives the view
 * model and every holder when the save button is built. The category menu, the sheets and the date
 * dialog are opened by boolean holders and drawn after the form, and the gallery and camera
 * launchers append image URIs to the shared photo list.
 */
package adddeal

import android.content.ContentValues
import android.provider.MediaStore
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.InputChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics.AnalyticsHub
import app.bindingutils.getConfigString
import app.ui.appbar.AppButtonPrimary
import app.ui.appbar.AppOutlinedTextField
import app.ui.appbar.appBarWTitle
import app.ui.compose.AppDatePickerDialog
import app.ui.placeholders.LoadingIndicator
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.TagDto
import com.torrorix.hotdeals.ui.addDeal.compose.AddDealViewModel
import ui.adddeal.addnewtag.AddNewTagBottomSheet
import ui.adddeal.compose.AddDealCategoryFocusHandler
import ui.adddeal.compose.AddDealFieldType
import ui.adddeal.compose.AddDealFocusHandler
import ui.adddeal.compose.AddDealIconLambdas
import ui.adddeal.compose.AddDealImeDoneHandler
import ui.adddeal.compose.AddDealLinkChangeHandler
import ui.adddeal.compose.AddDealNameChangeHandler
import ui.adddeal.compose.AddDealPriceChangeHandler
import ui.adddeal.compose.AddDealToggleHandler
import ui.adddeal.compose.CategoryItemContent
import ui.adddeal.compose.CategoryOpenAction
import ui.adddeal.compose.CategorySelectAction
import ui.adddeal.compose.DatePickerOpenAction
import ui.adddeal.compose.DateStateFactory
import ui.adddeal.compose.DealAddImageTypeBottomSheet
import ui.adddeal.compose.DescriptionChangeAction
import ui.adddeal.compose.DescriptionEmptyCheckAction
import ui.adddeal.compose.DescriptionFocusAction
import ui.adddeal.compose.DescriptionFocusStateAction
import ui.adddeal.compose.DescriptionKeyboardNextAction
import ui.adddeal.compose.DescriptionStateFactory
import ui.adddeal.compose.EmptyStringState
import ui.adddeal.compose.EmptyStringStateFourth
import ui.adddeal.compose.EmptyStringStateSecond
import ui.adddeal.compose.EmptyStringStateThird
import ui.adddeal.compose.EndDateFieldContent
import ui.adddeal.compose.EventBinder
import ui.adddeal.compose.FlagStateFactory
import ui.adddeal.compose.HintView
import ui.adddeal.compose.ImageAddPlaceholderItem
import ui.adddeal.compose.ImageRemoveAction
import ui.adddeal.compose.LinkStateFactory
import ui.adddeal.compose.NameStateFactory
import ui.adddeal.compose.NoOpStringAction
import ui.adddeal.compose.NullStateFactory
import ui.adddeal.compose.PriceChangeAction
import ui.adddeal.compose.PriceFieldChangeAction
import ui.adddeal.compose.PriceFocusAction
import ui.adddeal.compose.PriceKeyboardNextAction
import ui.adddeal.compose.PriceStateFactory
import ui.adddeal.compose.SelectTagBottomSheet
import ui.adddeal.compose.SelectedImageItem
import ui.adddeal.compose.StartDateFieldContent
import ui.adddeal.compose.SubmitDealAction
import ui.adddeal.compose.TagIdMatcher
import ui.adddeal.compose.TagSelectAction
import ui.adddeal.compose.TitleChangeAction
import ui.adddeal.compose.TitleEmptyCheckAction
import ui.adddeal.compose.TitleFocusAction
import ui.adddeal.compose.TitleFocusStateAction
import ui.adddeal.compose.TitleKeyboardNextAction
import ui.adddeal.compose.ToggleStateAction
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Prices take digits with at most two decimals after a dot, as the view model parses them. */
private val priceRegex = Regex("\\d+(\\.\\d{0,2})?")

/**
 * Looks up display text by key in the config store under the add-deal page group. Every label,
 * title and hint on this screen goes through it, so renaming a key in this file changes which
 * config entry is read.
 */
private fun label(key: String) = getConfigString(key, PageManager.ADDDEALPAGEMANAGER)

/**
 * The add-deal form: link, title, description, prices, cargo, discount code, category, tags,
 * images and dates. Each action class writes the state it is given here; saving goes through
 * [AddDealViewModel.saveDeal] and a saved deal calls [onSaveSuccess].
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun AddDealScreen(
    onClose: () -> Unit,
    onSaveSuccess: () -> Unit,
    analyticsManager: AnalyticsHub,
) {
    // hiltViewModel scopes the instance to the nearest view-model store owner, so the same
    // AddDealViewModel outlives recompositions and configuration changes while the screen stays on
    // that owner.
    val viewModel: AddDealViewModel = hiltViewModel()
    // Reading .value here subscribes the whole function to the state flow, so any change in the
    // view-model state recomposes the screen with the new errors, lists and flags.
    val uiState = viewModel.state.collectAsState().value
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    // Plain remember keeps a value only while this call stays in the composition. The typed text,
    // flags, dates and chosen tags are therefore rebuilt from their factories after the activity
    // is recreated; only cameraUri below uses rememberSaveable.
    val linkText = remember(calculation = LinkStateFactory)
    val title = remember(calculation = NameStateFactory)
    val description = remember(calculation = DescriptionStateFactory)
    val price = remember(calculation = EmptyStringState)
    val marketPrice = remember(calculation = EmptyStringStateSecond)
    val cargoFee = remember(calculation = EmptyStringStateThird)
    val discountCode = remember(calculation = EmptyStringStateFourth)
    // Each remember call owns its own slot, so this flag and the five after it are independent
    // states even though they share FlagStateFactory.
    val freeCargo = remember(calculation = FlagStateFactory)
    val categoryMenuOpen = remember(calculation = FlagStateFactory)
    val tagSheetOpen = remember(calculation = FlagStateFactory)
    val newTagSheetOpen = remember(calculation = FlagStateFactory)
    val imageTypeSheetOpen = remember(calculation = FlagStateFactory)
    val datePickerOpen = remember(calculation = FlagStateFactory)
    // Null until a category is picked from the menu. The category field shows empty text while
    // this is null or while the picked category has no name.
    val selectedCategory = remember(calculation = NullStateFactory)
    // Tracks which field the hint is for; the focus handlers below receive it, and the value
    // AddDealFieldType.DEFAULT hides HintView.
    val hintField = remember(calculation = PriceStateFactory)
    // Records which date the open picker is for; the dialog compares it with
    // EventBinder.START_DATE when a day is chosen.
    val dateTarget = remember(calculation = DateStateFactory)
    val startDate = remember { mutableStateOf<Calendar?>(null) }
    val endDate = remember { mutableStateOf<Calendar?>(null) }
    // The MutableState wraps a snapshot list that is changed in place, by add and addAll here and
    // by the handlers that receive it, so the chips and thumbnails recompose on those edits
    // without the outer state being reassigned.
    val tagList = remember { mutableStateOf(mutableStateListOf<TagDto>()) }
    val photoUris = remember { mutableStateOf(mutableStateListOf<Uri>()) }

    // GetMultipleContents returns the picked URIs, or an empty list when the picker is cancelled.
    // addAll appends them in order without checking for duplicates, so picking the same image
    // twice lists it twice.
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) {
        photoUris.value.addAll(it)
    }
    // The camera writes into a new media-store entry, so the photo is read back like a picked image (by its file
    // path for a pre-signed upload).
    val cameraUri = rememberSaveable { mutableStateOf<Uri?>(null) }
    // The target URI is kept with rememberSaveable above because Uri is parcelable, so if the
    // activity is recreated while the camera app is open, this callback still finds it. When
    // TakePicture reports false, the media-store row inserted for the shot is deleted, so a
    // cancelled capture leaves no empty entry. If cameraUri is null, the callback does nothing.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        cameraUri.value?.let { if (saved) photoUris.value.add(it) else context.contentResolver.delete(it, null, null) }
    }

    // Keyed on Unit, this effect runs once when the screen enters the composition and not on every
    // recomposition, so one screen view is logged per visit.
    LaunchedEffect(Unit) {
        analyticsManager.trackScreenView(
            getConfigString("analytics.screen.adddeal", PageManager.ANALYTICSPAGEMANAGER),
            "AddDealScreen"
        )
    }
    // Restarts only when saveDealSuccess changes. A true value calls onSaveSuccess once, and it is
    // not called again while the flag stays true unless the screen leaves and re-enters the
    // composition.
    LaunchedEffect(uiState.saveDealSuccess) {
        if (uiState.saveDealSuccess) onSaveSuccess()
    }

    // The app bar sits outside the scrolling column, so it stays fixed while the form scrolls
    // beneath it.
    Column {
        appBarWTitle(
            title = label("add.deal.step1.title.basicinfo"),
            showBackButton = true,
            actionOnBackPressed = onClose,
        )
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The hint key is built from the enum name of the field in lower case, so an entry
            // named PRICE would read adddeal.hint.price. The hint is hidden while the field is
            // DEFAULT.
            HintView(
                hint = label("adddeal.hint.${hintField.value.name.lowercase()}"),
                visible = hintField.value != AddDealFieldType.DEFAULT,
            )
            // Link input with the URI keyboard on one line; Next moves focus on through
            // AddDealImeDoneHandler. No error from uiState is shown for this field.
            AppOutlinedTextField(
                modifier = Modifier.fillMaxWidth().onFocusChanged(TitleFocusAction(hintField)),
                label = label("adddeal.label.link"),
                text = linkText.value,
                onValueChange = DescriptionChangeAction(linkText),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = AddDealImeDoneHandler(focusManager)),
                singleLine = true,
            )
            // A non-null errorTitle both marks the field as in error and shows that text beneath
            // it. The description field below follows the same pattern with errorDescription.
            AppOutlinedTextField(
                modifier = Modifier.fillMaxWidth().onFocusChanged(TitleFocusStateAction(hintField)),
                label = label("adddeal.label.title"),
                text = title.value,
                onValueChange = PriceFieldChangeAction(title),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = TitleKeyboardNextAction(focusManager)),
                isError = uiState.errorTitle != null,
                supportingText = uiState.errorTitle,
            )
            AppOutlinedTextField(
                modifier = Modifier.fillMaxWidth().onFocusChanged(DescriptionFocusStateAction(hintField)),
                label = label("adddeal.label.description"),
                text = description.value,
                onValueChange = PriceChangeAction(description),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = DescriptionKeyboardNextAction(focusManager)),
                isError = uiState.errorDescription != null,
                supportingText = uiState.errorDescription,
            )
            // The change handler receives priceRegex along with the state. As a whole-string
            // match, the regex accepts 19, 19. and 19.99 but not 19.999, .5 or an empty string,
            // because at least one digit must come first and at most two may follow the dot. The
            // market price and cargo fee fields use the same regex.
            AppOutlinedTextField(
                modifier = Modifier.fillMaxWidth().onFocusChanged(PriceFocusAction(hintField)),
                label = label("adddeal.label.price"),
                text = price.value,
                onValueChange = AddDealNameChangeHandler(priceRegex, price),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = PriceKeyboardNextAction(focusManager)),
                singleLine = true,
            )
            AppOutlinedTextField(
                modifier = Modifier.fillMaxWidth().onFocusChanged(AddDealFocusHandler(hintField)),
                label = label("adddeal.label.marketprice"),
                text = marketPrice.value,
                onValueChange = AddDealPriceChangeHandler(priceRegex, marketPrice),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = AddDealImeDoneHandler(focusManager)),
                singleLine = true,
            )
            // Turning free cargo on removes the cargo fee field from the composition, but cargoFee
            // keeps its last text. SubmitDealAction receives both freeCargo and cargoFee.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(label("adddeal.label.freecargo"), modifier = Modifier.weight(1f))
                Switch(checked = freeCargo.value, onCheckedChange = AddDealToggleHandler(freeCargo))
            }
            if (!freeCargo.value) {
                AppOutlinedTextField(
                    modifier = Modifier.fillMaxWidth().onFocusChanged(DescriptionFocusAction(hintField)),
                    label = label("adddeal.label.cargofee"),
                    text = cargoFee.value,
                    onValueChange = AddDealLinkChangeHandler(priceRegex, cargoFee),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = AddDealImeDoneHandler(focusManager)),
                    singleLine = true,
                )
            }
            // With no keyboard options, the discount code field uses the default keyboard and IME
            // action and has no Next handler.
            AppOutlinedTextField(
                modifier = Modifier.fillMaxWidth().onFocusChanged(TitleFocusAction(hintField)),
                label = label("adddeal.label.discountcode"),
                text = discountCode.value,
                onValueChange = TitleChangeAction(discountCode),
                singleLine = true,
            )

            // Category: a read-only field whose arrow opens the category menu.
            Box {
                // Read-only, with NoOpStringAction as its change callback, so typing cannot set
                // the category. The category is set from the menu items, which receive
                // selectedCategory, and the menu is opened by the trailing button toggling
                // categoryMenuOpen.
                AppOutlinedTextField(
                    modifier = Modifier.fillMaxWidth().onFocusChanged(AddDealCategoryFocusHandler(hintField)),
                    label = label("adddeal.label.category"),
                    text = selectedCategory.value?.name.orEmpty(),
                    onValueChange = NoOpStringAction,
                    readOnly = true,
                    isError = uiState.errorCategory != null,
                    supportingText = uiState.errorCategory,
                    trailingIcon = { TextButton(onClick = ToggleStateAction(categoryMenuOpen)) { Text("▼") } },
                )
                // Tapping outside closes the menu. If the view model's categoryList is empty, the
                // menu opens with no items.
                DropdownMenu(expanded = categoryMenuOpen.value, onDismissRequest = { categoryMenuOpen.value = false }) {
                    // Each item's select action receives the category, a callback that clears the
                    // view-model errors, the selected-category holder and the menu flag.
                    uiState.categoryList.forEach { dto ->
                        DropdownMenuItem(
                            text = { Row { with(CategoryItemContent(dto)) { invoke() } } },
                            onClick = CategorySelectAction(dto, { viewModel.clearErrors() }, selectedCategory, categoryMenuOpen),
                        )
                    }
                }
            }

            // Tags: the chosen ones as chips, removed by their close icon.
            TextButton(onClick = CategoryOpenAction(tagSheetOpen)) { Text(label("adddeal.title.selecttag")) }
            // Chips are drawn in tagList order. Tapping one passes its tag to a new
            // TagSelectAction over tagList, the same action the tag sheet uses as its removal
            // callback.
            FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                tagList.value.forEach { tag ->
                    InputChip(
                        selected = true,
                        onClick = { TagSelectAction(tagList)(tag) },
                        label = { Text(tag.name.orEmpty()) },
                        trailingIcon = AddDealIconLambdas.closeIconLambda,
                    )
                }
            }
            // The tag error has no field of its own, so it is shown as plain text in the error
            // color below the chips.
            uiState.errorTag?.let { Text(it, color = MaterialTheme.colorScheme.error) }

            // The first cell is always the add placeholder, which opens the image-source sheet
            // through the holder it receives. Thumbnails follow at 96 dp each in photoUris order,
            // keyed by position because items is given no key.
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                item { with(ImageAddPlaceholderItem(96.dp, DatePickerOpenAction(imageTypeSheetOpen))) { Content() } }
                items(photoUris.value) { uri ->
                    with(SelectedImageItem(96.dp, uri, ImageRemoveAction(photoUris))) { Content() }
                }
            }

            // The date arrows are classes of the composable function type; the compiler gives them no
            // generic invoke, so each is called from a lambda of its own.
            DateField(label("adddeal.label.startdate"), startDate.value, TitleEmptyCheckAction(startDate),
                { StartDateFieldContent(dateTarget, datePickerOpen)() })
            // The end field mirrors the start field: its clear action receives endDate, and its
            // arrow content receives the same dateTarget and datePickerOpen holders. Which date
            // the dialog writes therefore depends only on dateTarget.
            DateField(label("adddeal.label.enddate"), endDate.value, DescriptionEmptyCheckAction(endDate),
                { EndDateFieldContent(dateTarget, datePickerOpen)() })

            // The message from a failed save appears just above the button.
            uiState.saveDealError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // While loading, the save button is not composed at all, so it cannot be tapped again
            // until the view model clears the flag.
            if (uiState.loading) {
                LoadingIndicator()
            } else {
                // SubmitDealAction is given the holders rather than their values, so it can read
                // whatever they hold at the moment of the tap.
                AppButtonPrimary(
                    onClick = SubmitDealAction(
                        viewModel, context, linkText, title, description, price, marketPrice,
                        freeCargo, cargoFee, discountCode, selectedCategory, tagList, photoUris,
                        startDate, endDate
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    text = label("adddeal.button.save"),
                )
            }
        }
    }

    // selectedTagList is a set snapshot of the current chips. A picked tag is appended only when
    // no tag in the list satisfies TagIdMatcher(tag), so a tag is not added again while a matching
    // one is already present.
    if (tagSheetOpen.value) {
        SelectTagBottomSheet(
            tagList = uiState.tagList,
            selectedTagList = tagList.value.toSet(),
            onTagSelected = { tag -> if (tagList.value.none(TagIdMatcher(tag))) tagList.value.add(tag) },
            onTagRemoved = TagSelectAction(tagList),
            showAddNewTag = { newTagSheetOpen.value = true },
            onDismiss = { tagSheetOpen.value = false },
        )
    }
    if (newTagSheetOpen.value) {
        // The new tag is in the list once the tags are fetched again.
        AddNewTagBottomSheet(onNewTagAdded = { viewModel.fetchTags() }, onDismiss = { newTagSheetOpen.value = false })
    }
    if (imageTypeSheetOpen.value) {
        DealAddImageTypeBottomSheet(
            openGallery = { imageTypeSheetOpen.value = false; galleryLauncher.launch("image/*") },
            openCamera = {
                imageTypeSheetOpen.value = false
                cameraUri.value = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
                cameraUri.value?.let { cameraLauncher.launch(it) }
            },
            onDismiss = { imageTypeSheetOpen.value = false },
        )
    }
    // The target is read when the dialog is composed. START_DATE writes startDate and any other
    // value writes endDate, and only END_DATE asks the picker for the end of the day. Either a
    // pick or a dismissal closes the dialog.
    if (datePickerOpen.value) {
        val target = dateTarget.value
        AppDatePickerDialog(
            onDateSelected = { date ->
                if (target == EventBinder.START_DATE) startDate.value = date else endDate.value = date
                datePickerOpen.value = false
            },
            onDismiss = { datePickerOpen.value = false },
            endOfDay = target == EventBinder.END_DATE,
        )
    }
}

/** A read-only date field; its arrow opens the picker and clearing it empties the date. */
@Composable
private fun DateField(
    label: String,
    date: Calendar?,
    onValueChange: (String) -> Unit,
    trailingIcon: @Composable () -> Unit,
) {
    // Formats with the pattern dd.MM.yyyy in the device locale, so the day and month always take
    // two digits and the year four. The clear button appears only while a date is set and the
    // picker arrow only while none is, so a set date must be cleared before another can be picked.
    AppOutlinedTextField(
        label = label,
        text = date?.let { SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(it.time) }.orEmpty(),
        onValueChange = onValueChange,
        readOnly = true,
        showClearButton = date != null,
        trailingIcon = if (date == null) trailingIcon else null,
    )
}
