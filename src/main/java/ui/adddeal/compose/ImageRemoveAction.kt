/*
 * Removes the given image URI from the photo list. A URI that is not in the list changes nothing.
 */
package ui.adddeal.compose

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class ImageRemoveAction(
    private val photoUris: MutableState<SnapshotStateList<Uri>>
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        photoUris.value.remove(uri)
    }
}
