/*
 * Holds the settings screen's state and one-off events in an Orbit container. On start it decides
 * whether to show the delete-account button. A delete tap posts a confirmation event whose
 * callback later records analytics and posts an account-deleted event.
 */
package com.ba.mobile.activity.settings

import androidx.lifecycle.ViewModel
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import unnamed.AccountManager
import unnamed.AnalyticsSection
import unnamed.FeatureFlags
import unnamed.TrackInteraction

internal class SettingsViewModel(
    private val trackInteraction: TrackInteraction,
    private val featureFlags: FeatureFlags,
    private val accountManager: AccountManager,
) : ViewModel(), ContainerHost<SettingsViewModel.State, SettingsViewModel.SideEffect> {

    companion object

    data class State(
        val showDeleteAccountCta: Boolean = false,
    )

    sealed interface SideEffect {
        object AccountDeleted : SideEffect
        class ShowDeleteConfirmation(val onConfirmed: () -> Unit) : SideEffect
    }

    /**
     * The start block runs once when the container starts. The button shows only when both checks
     * pass: signed in but flag off gives false.
     */
    override val container =
        container<State, SideEffect>(State()) {
            val isUserSignedIn = accountManager.isUserSignedIn()
            val isDeleteAcctEnabled = featureFlags.isDeleteAccountEnabled()
            reduce {
                state.copy(
                    showDeleteAccountCta = isUserSignedIn && isDeleteAcctEnabled,
                )
            }
        }

    /**
     * Nothing is deleted here. The view must call onConfirmed for tracking and AccountDeleted to
     * happen.
     */
    fun deleteAccountClicked() = intent {
        postSideEffect(
            SideEffect.ShowDeleteConfirmation(onConfirmed = {
                // Runs as a separate intent once the user confirms
                intent {
                    // Analytics is recorded before AccountDeleted is posted, so tracking comes
                    // before the view reacts to that event.
                    trackInteraction.track(
                        AnalyticsSection.SETTINGS,
                        "Delete Account",
                    )
                    postSideEffect(
                        sideEffect = SideEffect.AccountDeleted,
                    )
                }
            }),
        )
    }
}
