/*
 * Shows a list of homepage flag switches with a reset button, driven by a view model found through
 * the view tree. On attach, it connects the lazily created adapter to the list. If both a
 * ViewModelStoreOwner and a LifecycleOwner are found, it then obtains the view model and renders
 * each state: Empty hides the view, and Visible submits the flags and shows it.
 */
package com.ba.mobile.activity.settings.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.ba.mobile.activity.settings.presentation.HomepageFlagSettingsSwitchesViewModel
import com.ba.mobile.activity.settings.presentation.SwitchesAdapter
import unnamed.HomepageFlagSettingsSwitchesBinding
import unnamed.SettingsBaseLayout
import unnamed.observe

class HomepageFlagSettingsSwitchesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SettingsBaseLayout(
    context, attrs, defStyleAttr
) {

    private val binding: HomepageFlagSettingsSwitchesBinding = HomepageFlagSettingsSwitchesBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private val adapter: SwitchesAdapter by lazy {
        SwitchesAdapter()
    }

    /**
     * Assigned only in observeViewModel when both owners exist. The reset listener reads it, and
     * that listener is only set while rendering a state from this view model.
     */
    private lateinit var viewModel: HomepageFlagSettingsSwitchesViewModel

    private fun showSwitches(flags: List<HomepageFlagSettingsSwitchesViewModel.Flag>) {
        // Reassigned on every Visible state, replacing the previous listener.
        binding.resetButton.setOnClickListener { viewModel.onClickOfResetButton() }
        adapter.submitList(flags)
        visibility = VISIBLE
    }

    private fun observeViewModel() {
        val owner: ViewModelStoreOwner? = findViewTreeViewModelStoreOwner()
        val lifecycleOwner = findViewTreeLifecycleOwner()
        // If either owner is missing, nothing is observed and the view keeps its current
        // visibility.
        if (lifecycleOwner != null && owner != null) {
            viewModel = ViewModelProvider(owner).get(HomepageFlagSettingsSwitchesViewModel::class.java)
            viewModel.observe(lifecycleOwner, onState = ::renderState)
        }
    }

    private fun renderState(state: HomepageFlagSettingsSwitchesViewModel.ViewState) {
        when (state) {
            HomepageFlagSettingsSwitchesViewModel.ViewState.Empty -> visibility = GONE
            is HomepageFlagSettingsSwitchesViewModel.ViewState.Visible -> {
                showSwitches(state.flags)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.switchesList.adapter = this.adapter
        observeViewModel()
    }
}
