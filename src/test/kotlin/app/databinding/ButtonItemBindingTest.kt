/*
 * Robolectric tests, run in a bare Activity, of a data-bound join-result row and of the info, fail
 * and two-button dialog helpers on Context.
 */
package app.databinding

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.bindingutils.showInfoDialog
import app.bindingutils.showSingleFailDialog
import app.bindingutils.showTwoButtonInfoDialog
import com.torrorix.hotdeals.R
import com.torrorix.hotdeals.core.model.model.ButtonDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ButtonItemBindingTest {
    /**
     * One activity, built through its full lifecycle, serves as both the inflater context and the
     * dialog host.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The join result's extra-right row, inflated as the screen does, through DataBindingUtil and the app's mapper. */
    @Test
    fun boundButtonTitleReachesLabelAndRebinds() {
        val binding = DataBindingUtil.inflate<ButtonItemBaseBinding>(
            LayoutInflater.from(activity), R.layout.item_lottertyjoin_result_extraright_item, null, false
        )
        // setVariable takes the generated variable id. executePendingBindings applies the value at
        // once instead of on the next frame, so the label can be read straight after.
        binding.setVariable(4, ButtonDto(title = "Extra right"))
        binding.executePendingBindings()
        assertEquals("Extra right", binding.label.text.toString())

        // Binding a second dto to the same binding checks that the label follows the new value
        // instead of keeping the first one.
        binding.setVariable(4, ButtonDto(title = "Second"))
        binding.executePendingBindings()
        assertEquals("Second", binding.label.text.toString())
    }

    @Test
    fun contextHelpersOpenTheInfoFailAndTwoButtonDialogs() {
        val info = activity.showInfoDialog("Info", "About", "OK", null)
        assertTrue(info.isShowing)
        // The info dialog shows only its accept button, and pressing that button dismisses the
        // dialog.
        assertEquals(View.GONE, info.findViewById<Button>(R.id.buttonDecline).visibility)
        info.findViewById<Button>(R.id.buttonAccept).performClick()
        assertTrue(!info.isShowing)

        // Only a description is given, and the helper must place it in the description text view.
        assertEquals("Failed", activity.showSingleFailDialog(description = "Failed").findViewById<TextView>(R.id.textViewDialogDescription).text)

        var declined = false
        // The last argument is the decline callback. Clicking the decline button, after its label
        // is checked, must run it.
        val two = activity.showTwoButtonInfoDialog("Leave?", null, "Yes", null, "No", { declined = true })
        two.findViewById<Button>(R.id.buttonDecline).apply { assertEquals("No", text) }.performClick()
        assertTrue(declined)
    }
}
