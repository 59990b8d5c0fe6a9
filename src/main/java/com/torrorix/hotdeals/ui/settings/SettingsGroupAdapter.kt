/*
 * Shows one row per setting group, each holding its own nested list of settings. On every bind, a
 * fresh SettingItemAdapter receives this adapter's listener. The group's settings are stripped of
 * nulls, limited to the three types the item adapter can render, and sorted by their order field
 * before being submitted.
 */
package com.torrorix.hotdeals.ui.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torrorix.hotdeals.core.model.model.UserSettingDto
import com.torrorix.hotdeals.core.model.model.UserSettingGroupDto
import com.torrorix.hotdeals.core.model.model.UserSettingType
import com.torrorix.hotdeals.util.DealDiffCallbacks.userSettingGroupCallback
import app.databinding.UserSettingGroupBinding
import resources.LayoutIds

class SettingsGroupAdapter :
    ListAdapter<UserSettingGroupDto, SettingsGroupAdapter.GroupViewHolder>(userSettingGroupCallback) {

    var listener: SettingItemAdapter.SettingChangeListener? = null

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        getItem(position)?.run {
            holder.binding.group = this

            // A new nested adapter and layout manager are built on each bind, so rows get whatever
            // listener is set at that moment.
            val settingAdapter = SettingItemAdapter()
                .apply {
                    listener = this@SettingsGroupAdapter.listener
                }

            val recyclerView: RecyclerView = holder.binding.recyclerView

            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = settingAdapter

            // Only the setting types the item adapter can render are shown
            val subList = this.settingList.filterNotNull().filter {
                it.type == UserSettingType.CHECKABLE ||
                        it.type == UserSettingType.FOLLOWDISTANCE ||
                        it.type == UserSettingType.DEEPLINK
            }
            // sortedWith is stable, so settings with equal order keep their incoming sequence.
            settingAdapter.submitList(subList.sortedWith(OrderComparator()))
        }
    }

    class OrderComparator : Comparator<UserSettingDto> {
        override fun compare(o1: UserSettingDto, o2: UserSettingDto): Int {
            // compareValues treats null as smaller than any value, so settings with order null, 1,
            // 3 come out in that sequence.
            return compareValues(o1.order, o2.order)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val binding = DataBindingUtil.inflate<UserSettingGroupBinding>(
            LayoutInflater.from(parent.context), LayoutIds.item_settings_group, parent, false
        )
        return GroupViewHolder(binding)
    }

    inner class GroupViewHolder(val binding: UserSettingGroupBinding) :
        RecyclerView.ViewHolder(binding.root)
}
