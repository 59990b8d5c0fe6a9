package app.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.torrorix.hotdeals.R
import com.torrorix.hotdeals.core.model.model.ButtonDto
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ButtonItemBindingTest {
    @Test
    fun boundButtonTitleReachesLabelAndRebinds() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val root = LayoutInflater.from(context)
            .inflate(R.layout.item_lottertyjoin_result_extraright_item, FrameLayout(context), false)
        val binding = ButtonItemBinding(null, root)

        binding.setVariable(4, ButtonDto(title = "Extra right"))
        binding.executePendingBindings()
        assertEquals("Extra right", binding.label.text.toString())

        binding.setVariable(4, ButtonDto(title = "Second"))
        binding.executePendingBindings()
        assertEquals("Second", binding.label.text.toString())
    }
}
