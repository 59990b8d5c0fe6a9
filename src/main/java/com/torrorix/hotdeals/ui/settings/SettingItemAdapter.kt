/*
 * Lists the settings of one group, choosing one of three row layouts by each item's
 * UserSettingType. getItemViewType maps the type to a view-type number, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder passes the item to that holder's
 * bind. The listener is handed to each holder when it is created, so it has to be set before rows
 * are created. The nested SettingChangeListener interface is how rows report changes back.
 */
package com.torrorix.hotdeals.ui.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.UserSettingDto
import com.torrorix.hotdeals.core.model.model.UserSettingType
import com.torrorix.hotdeals.util.DealDiffCallbacks.userSettingCallback
import app.databinding.NotificationSettingsBinding
import app.databinding.SettingsItemBaseBinding
import app.databinding.UserSettingItemBaseBinding
import resources.LayoutIds

class SettingItemAdapter :
    ListAdapter<UserSettingDto, RecyclerView.ViewHolder>(userSettingCallback) {

    // View types, one per supported setting type
    private val checkableType = 1
    private val deeplinkType = 2
    private val followDistanceType = 3

    var listener: SettingChangeListener? = null

    /**
     * Any type other than the three handled here throws, which is why SettingsGroupAdapter filters
     * the list before submitting it.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).type) {
            UserSettingType.CHECKABLE -> checkableType
            UserSettingType.FOLLOWDISTANCE -> followDistanceType
            UserSettingType.DEEPLINK -> deeplinkType
            else -> throw Exception()
        }
    }

    /**
     * The holder's class, decided in onCreateViewHolder, selects which bind runs. A holder of any
     * other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is CheckableViewHolder -> holder.bind(item)
            is DeepLinkViewHolder -> holder.bind(item)
            is FollowDistanceViewHolder -> holder.bind(item)
        }
    }

    /**
     * Each view type pairs a layout with the holder whose binding class matches it. The else
     * branch can only be reached with a number that getItemViewType never returns.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            checkableType -> {
                val binding = DataBindingUtil.inflate<SettingsItemBaseBinding>(
                    LayoutInflater.from(parent.context), LayoutIds.item_settings_checkbox, parent, false
                )
                CheckableViewHolder(binding, listener)
            }
            deeplinkType -> {
                val binding = DataBindingUtil.inflate<UserSettingItemBaseBinding>(
                    LayoutInflater.from(parent.context), LayoutIds.item_settings_deeplink, parent, false
                )
                DeepLinkViewHolder(binding, listener)
            }
            followDistanceType -> {
                val binding = DataBindingUtil.inflate<NotificationSettingsBinding>(
                    LayoutInflater.from(parent.context), LayoutIds.item_settings_distance, parent, false
                )
                FollowDistanceViewHolder(binding, listener)
            }
            else -> throw UnsupportedOperationException()
        }
    }

    companion object {
        /**
         * FollowDistanceViewHolder reads its seek-bar bounds and unit from the CMS under this
         * page.
         */
        val settingsPageManager = PageManager.SETTINGSPAGEMANAGER
    }

    /**
     * These are the callbacks rows use to report edits: seek-bar distances, switch states and
     * deeplink taps. The key is the setting's own key.
     */
    interface SettingChangeListener {
        fun onIntSettingChanged(key: String, value: Int)
        fun onBooleanSettingChanged(key: String, value: Boolean)
        fun onDeepLinkClicked(deeplink: String)
    }
}
