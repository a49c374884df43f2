package com.ba.mobile.activity.settings.presentation

import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The homepage flag switches of the settings screen: one switch per flag, named after it, that
 * calls the flag's onCheckChange when the user toggles it.
 */
class SwitchesAdapter : ListAdapter<HomepageFlagSettingsSwitchesViewModel.Flag, SwitchesAdapter.SwitchViewHolder>(
    object : DiffUtil.ItemCallback<HomepageFlagSettingsSwitchesViewModel.Flag>() {
        override fun areItemsTheSame(
            oldItem: HomepageFlagSettingsSwitchesViewModel.Flag,
            newItem: HomepageFlagSettingsSwitchesViewModel.Flag,
        ) = oldItem.name == newItem.name

        override fun areContentsTheSame(
            oldItem: HomepageFlagSettingsSwitchesViewModel.Flag,
            newItem: HomepageFlagSettingsSwitchesViewModel.Flag,
        ) = oldItem.isChecked == newItem.isChecked
    }
) {

    class SwitchViewHolder(val switch: SwitchCompat) : RecyclerView.ViewHolder(switch)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SwitchViewHolder(
        SwitchCompat(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
    )

    override fun onBindViewHolder(holder: SwitchViewHolder, position: Int) {
        val flag = getItem(position)
        // The listener is cleared first, so showing the flag's value doesn't count as a toggle.
        holder.switch.setOnCheckedChangeListener(null)
        holder.switch.text = flag.name
        holder.switch.isChecked = flag.isChecked
        holder.switch.setOnCheckedChangeListener { _, _ -> flag.onCheckChange() }
    }
}
