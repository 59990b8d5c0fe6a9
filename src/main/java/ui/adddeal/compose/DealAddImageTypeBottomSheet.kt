/*
 * Shows a modal bottom sheet that lets the user pick between the camera and the gallery as the
 * source of a deal image. The caller supplies three callbacks, and the sheet calls them from its
 * tap handlers or its dismiss request. A remembered sheet state and coroutine scope are shared by
 * all three handlers, so each can start the suspend hide animation from a plain, non-suspend
 * lambda. All visible labels are looked up by key through getConfigString.
 */
package ui.adddeal.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Image
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.bindingutils.getConfigString
import com.torrorix.hotdeals.core.model.model.PageManager
import kotlinx.coroutines.launch
import theme.AppDimens

/**
 * Composable function to display a bottom sheet for selecting the type of image to add.
 *
 * This bottom sheet provides two options: open the camera or open the gallery.
 * It uses a Material 3 [ModalBottomSheet] to display the options.
 *
 * @param openGallery A lambda function to be called when the user selects the "Gallery" option.
 * @param openCamera A lambda function to be called when the user selects the "Camera" option.
 * @param onDismiss A lambda function to be called when the bottom sheet is dismissed.
 *
 * @see ModalBottomSheet
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DealAddImageTypeBottomSheet(
    openGallery: () -> Unit,
    openCamera: () -> Unit,
    onDismiss: () -> Unit
) {
    // With skipPartiallyExpanded set to false, the sheet may rest half-open before it is fully
    // expanded. The state survives recomposition.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    // The scope belongs to this composition, and hide() can only be called from a coroutine, which
    // the click and dismiss lambdas are not.
    val scope = rememberCoroutineScope()

    // On a dismiss request, onDismiss runs at once, right after the hide animation is launched, so
    // the caller does not wait for the animation to finish.
    ModalBottomSheet(
        modifier = Modifier.height(Dp.Infinity),
        sheetState = sheetState,
        onDismissRequest = {
            scope.launch { sheetState.hide() }
            onDismiss()
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = AppDimens.spacing())
                ,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The column is start-aligned, but fillMaxWidth together with TextAlign.Center
                // still centers the title across the whole sheet.
                Text(
                    text = getConfigString("adddeal.title.addimage.type.selector", PageManager.ADDDEALPAGEMANAGER),
                    style = MaterialTheme.typography.headlineSmall,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
                // This spacer separates the title from the row of options by the same spacing unit
                // used for the horizontal padding.
                Spacer(Modifier.height(AppDimens.spacing()))
                // Three 0.2-weight spacers and two 1-weight columns split the width into 2.6
                // parts. For example, 260dp of inner width gives each option 100dp and each gap
                // 20dp.
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(AppDimens.spacing())
                ) {
                    // This leading gap matches the middle and trailing gaps, so both options sit
                    // evenly inside the row.
                    Spacer(Modifier.weight(0.2f))
                    // Tapping anywhere in this column calls openCamera first and then starts
                    // hiding the sheet. The handler does not call onDismiss itself.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .weight(1f)
                            .clickable(onClick = {
                                openCamera()
                                scope.launch { sheetState.hide() }
                            })
                    ) {
                        // fillMaxWidth with aspectRatio(1f) makes the icon a square as wide as its
                        // column, so a 100dp column draws a 100x100dp icon.
                        Icon(
                            imageVector = Icons.Filled.CameraAlt,
                            contentDescription = "ic_camera_alt",
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1f)
                        )
                        // Like the title, this label comes from config by key, while the icon's
                        // contentDescription is a literal string.
                        Text(
                            text = getConfigString("adddeal.title.addimage.type.camera", PageManager.ADDDEALPAGEMANAGER),
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                        )
                    }
                    // This middle gap uses the same 0.2 weight as the outer gaps, so the space
                    // between the options equals the space at each edge.
                    Spacer(Modifier.weight(0.2f))
                    // This column mirrors the camera option, calling openGallery before the hide
                    // animation starts.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .weight(1f)
                            .clickable(onClick = {
                                openGallery()
                                scope.launch { sheetState.hide() }
                            })
                    ) {
                        // The icon is sized the same way as the camera icon, so both options have
                        // equal squares.
                        Icon(
                            imageVector = Icons.Filled.Image,
                            contentDescription = "ic_gallery_alt",
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1f)
                        )
                        // The gallery label is fetched under its own key, styled the same as the
                        // camera label.
                        Text(text = getConfigString("adddeal.title.addimage.type.gallery", PageManager.ADDDEALPAGEMANAGER),
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                        )
                    }
                    // The trailing gap closes the 2.6-part weight total that sets the width of
                    // both option columns.
                    Spacer(Modifier.weight(0.2f))
                }
            }
        }
    )

}
