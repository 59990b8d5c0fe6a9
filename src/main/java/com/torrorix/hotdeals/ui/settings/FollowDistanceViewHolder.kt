/*
 * Binds the follow-distance setting as a seek bar. Its bounds and unit are read from the settings
 * page of the CMS manager once, when the holder is built. The bar works in offsets from the
 * minimum. The subtitle shows the live value with its unit, and the chosen value goes to the
 * SettingChangeListener only when the drag ends.
 */
package com.torrorix.hotdeals.ui.settings

import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.torrorix.hotdeals.core.HotDealsApplication
import com.torrorix.hotdeals.core.model.model.UserSettingDto
import app.databinding.NotificationSettingsBinding

class FollowDistanceViewHolder(
    val binding: NotificationSettingsBinding,
    val listener: SettingItemAdapter.SettingChangeListener?
) : RecyclerView.ViewHolder(binding.root) {

    private val cmsManager = HotDealsApplication.instance.cmsManager

    val minDistance =
        cmsManager.getInt(
            SettingItemAdapter.settingsPageManager,
            "settings.notification.follow.distance.seekbar.min",
            2
        )
    private val maxDistance =
        cmsManager.getInt(
            SettingItemAdapter.settingsPageManager,
            "settings.notification.follow.distance.seekbar.max",
            168
        )

    val distanceUnit =
        cmsManager.getString(SettingItemAdapter.settingsPageManager, "settings.notification.follow.distance.unit")

    fun bind(item: UserSettingDto) {
        binding.userSetting = item
        val seekbar = binding.distanceSeekBar
        binding.subtitleText.text =
            "${item.distance} $distanceUnit"
        // Seek bar progress is counted from the minimum distance
        seekbar.max = maxDistance - minDistance
        seekbar.progress = item.distance - minDistance
        // The listener is replaced on every bind, so it always captures the item currently shown
        // in this recycled row.
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // This turns the offset back into a distance (progress 8 shows "10" plus the
                // unit). It runs for every change, not only for user drags.
                val newProgress = progress + minDistance
                binding.subtitleText.text =
                    "$newProgress $distanceUnit"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // The value is reported only on release, so intermediate drag positions never reach
            // the view model. Releasing at progress 8 sends 10 for the item's key, and nothing is
            // sent if the key is null.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.progress?.let {
                    val newProgress = minDistance + it

                    item.key?.let { key ->
                        listener?.onIntSettingChanged(key, newProgress)
                    }
                }
            }
        })
    }

}
