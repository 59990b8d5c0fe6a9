/*
 * Gathers the add-deal form's state holders and, when invoked, sends their current values to the
 * view model's saveDeal together with the context's content resolver. Each field is held as a
 * MutableState rather than a plain value, so one instance reflects edits made after it was built.
 */
package ui.adddeal.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.torrorix.hotdeals.core.model.model.CategoryDto
import com.torrorix.hotdeals.core.model.model.TagDto
import com.torrorix.hotdeals.ui.addDeal.compose.AddDealViewModel
import android.net.Uri
import java.util.Calendar

class SubmitDealAction(
    private val viewModel: AddDealViewModel,
    private val context: Context,
    private val linkText: MutableState<String>,
    private val title: MutableState<String>,
    private val description: MutableState<String>,
    private val price: MutableState<String>,
    private val marketPrice: MutableState<String>,
    private val freeCargo: MutableState<Boolean>,
    private val cargoFee: MutableState<String>,
    private val discountCode: MutableState<String>,
    private val categoryDto: MutableState<CategoryDto?>,
    private val tagList: MutableState<SnapshotStateList<TagDto>>,
    private val photoUris: MutableState<SnapshotStateList<Uri>>,
    private val startDate: MutableState<Calendar?>,
    private val endDate: MutableState<Calendar?>
) : () -> Unit {
    /**
     * Every value is read at the moment of the call, so the latest input is sent. Unset category
     * and dates go through as null. The tag and photo entries pass the SnapshotStateList objects
     * held in state, not new lists built here.
     */
    override fun invoke() {
        viewModel.saveDeal(
            link = linkText.value,
            title = title.value,
            description = description.value,
            price = price.value,
            marketPrice = marketPrice.value,
            freeCargo = freeCargo.value,
            cargoFee = cargoFee.value,
            discountCode = discountCode.value,
            category = categoryDto.value,
            tagList = tagList.value,
            imageUriList = photoUris.value,
            startDate = startDate.value,
            expireDate = endDate.value,
            contentResolver = context.contentResolver
        )
    }
}
