/*
 * A data-binding adapter fills a TextView with the CMS string stored under the given page and key.
 */
@file:JvmName("TextViewKt")

package app.bindingutils

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.torrorix.hotdeals.core.HotDealsApplication
import com.torrorix.hotdeals.core.model.model.PageManager

@BindingAdapter("bind_configPage", "bind_configKey")
fun TextView.setConfigText(pm: PageManager, key: String) {
    text = HotDealsApplication.instance.cmsManager.getString(pm, key)
}
