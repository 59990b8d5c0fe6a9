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
        // Rows without a deeplink get no click listener from this bind.
        item.deeplink?.let { deeplink ->
            binding.container.setOnClickListener { onDeepLinkClick(deeplink, it) }
        }
    }

    /**
     * Only the deeplink string is reported, not the setting it came from.
     */
    private fun onDeepLinkClick(item: String, it: View) {
        listener?.onDeepLinkClicked(item)
    }
}
