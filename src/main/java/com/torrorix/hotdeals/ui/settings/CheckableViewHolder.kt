/*
 * Shows a single on/off setting as a switch row. bind copies the item into the binding and sets
 * the switch from the item's enable flag. When the user toggles the switch, the new state is sent
 * to the shared SettingChangeListener under the setting's key.
 */
package com.torrorix.hotdeals.ui.settings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrorix.hotdeals.core.model.model.UserSettingDto
import app.databinding.SettingsItemBaseBinding

class CheckableViewHolder(
    private val binding: SettingsItemBaseBinding,
    private val listener: SettingItemAdapter.SettingChangeListener?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UserSettingDto) {
        binding.userSetting = item
        binding.notificationSwitch.apply {
            // The previous listener is removed before isChecked is set, so restoring a recycled
            // row's state does not report a change for the earlier item. A null enable value shows
            // as unchecked.
            setOnCheckedChangeListener(null)
            isChecked = item.enable ?: false
            visibility = View.VISIBLE
            setOnCheckedChangeListener { buttonView, isChecked ->
                val key = item.key
                key?.let {
                    listener?.onBooleanSettingChanged(key, isChecked)
                }
            }
        }
    }

}
