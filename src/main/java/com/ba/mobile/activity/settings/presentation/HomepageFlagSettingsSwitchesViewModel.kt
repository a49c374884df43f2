/*
 * Shows each property of HomepageFlags as a switch and writes changes through the switches
 * repository. On creation the container stores the current flags as a bitmask snapshot and reloads
 * the list on every subscription. Each switch's callback toggles its flag, saves the new bitmask
 * and rebuilds the state. When the ViewModel is cleared, a local broadcast is sent only if the
 * bitmask differs from the snapshot.
 */
package com.ba.mobile.activity.settings.presentation

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlin.reflect.full.memberProperties
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container
import unnamed.AndroidSwitchesRepository
import unnamed.FeatureFlags
import unnamed.HomepageFlags

class HomepageFlagSettingsSwitchesViewModel(
    private val featureFlags: FeatureFlags,
    private val androidSwitchesRepository: AndroidSwitchesRepository,
    private val  context: Context
) : ContainerHost<HomepageFlagSettingsSwitchesViewModel.ViewState, Nothing>, ViewModel() {
    override val container =
        container<ViewState, Nothing>(initialState = ViewState.Empty,
            onCreate = {
                snapshot = computeCheckedBits(featureFlags.getHomepageFlags())
                repeatOnSubscription {
                    loadFlags(this@container)
                }
            })
    private var snapshot: Int = 0

    // Notifies listeners when the flags changed while this screen was open.
    override fun onCleared() {
        val current = computeCheckedBits(featureFlags.getHomepageFlags())
        if (current != snapshot) {
            val closeBookingFlowIntent = Intent("BROADCAST_ENVIRONMENT_CHANGE")
            LocalBroadcastManager.getInstance(context).sendBroadcast(closeBookingFlowIntent)
        }
    }
    sealed class ViewState {
        data class Visible(
                val flags: List<Flag>
        ) : ViewState()
        object Empty: ViewState()
    }

    data class Flag(
        val name: String,
        val isChecked: Boolean,
        val onCheckChange: () -> Unit
    )

    private suspend fun loadFlags(scope: Syntax<ViewState, Nothing>): Unit = with(scope) {
        /**
         * Every member property is read by reflection and cast to Boolean, so a non-Boolean
         * property would throw ClassCastException.
         */
        val flags = HomepageFlags::class.memberProperties.map { property ->
            Flag(
                property.name,
                property.get(featureFlags.getHomepageFlags()) as Boolean,
            ) { onClickOfFlag(property.name) }
        }
        reduce { ViewState.Visible(flags) }
    }

    /**
     * Only "checkIn" is handled; any other property listed by loadFlags reaches the else branch
     * and throws.
     */
    private fun toggleFlag(am: HomepageFlags, propertyName: String) = when (propertyName) {
        "checkIn" -> am.copy(checkIn = !am.checkIn)
        else -> throw IllegalArgumentException("Invalid property name: $propertyName")
    }

    // Encodes the enabled flags as a bitmask; checkIn is bit 2.
    private fun computeCheckedBits(am: HomepageFlags): Int {
        // checkIn true gives 1 shl 2 = 4; false gives 0.
        return (if (am.checkIn) 1 shl 2 else 0)
    }

    private fun onClickOfFlag(flagName: String) = intent {
        val newFlags = toggleFlag(featureFlags.getHomepageFlags(), flagName)

        // The repository stores the bitmask, not the object, so the saved value uses
        // computeCheckedBits' bit layout.
        androidSwitchesRepository.saveHomepageFlags(computeCheckedBits(newFlags))

        loadFlags(this)
    }

    fun onClickOfResetButton() = intent {
        androidSwitchesRepository.resetHomepageFlags()
        // Reloading shows whatever flags getHomepageFlags returns after the reset.
        loadFlags(this)
    }
}
