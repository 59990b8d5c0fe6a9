/*
 * Binds a setting row that opens a deeplink: tapping the row's container forwards the item's
 * deeplink string to the SettingChangeListener.
 */
package com.torrorix.hotdeals.ui.settings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrorix.hotdeals.core.model.model.UserSettingDto
import app.databinding.UserSettingItemBaseBinding

class DeepLinkViewHolder(
    private val binding: UserSettingItemBaseBinding,
    private val listener: SettingItemAdapter.SettingChangeListener?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UserSettingDto) {
        binding.userSetting = item
        // Rows without a deeplink have their click listener cleared by this bind.
        binding.container.setOnClickListener(null)
        item.deeplink?.let { deeplink ->
            binding.container.setOnClickListener { onDeepLinkClick(deeplink, it) }
        }
    }

    /**
     * The clicked view is ignored and only the deeplink string is forwarded. If no listener is
     * set, the click does nothing.
     */
    private fun onDeepLinkClick(item: String, it: View) {
        listener?.onDeepLinkClicked(item)
    }
}
