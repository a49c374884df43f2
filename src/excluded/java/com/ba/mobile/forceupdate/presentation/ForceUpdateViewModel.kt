/*
 * Drives the force-update screen: each time the container gains a subscriber it records a screen
 * view under the app-info section, and a click on update emits a one-off effect carrying the store
 * link for the view to open.
 */
package com.ba.mobile.forceupdate.presentation

import android.net.Uri
import androidx.lifecycle.ViewModel
import unnamed.PlayStoreRepository
import unnamed.ScreenName
import unnamed.ScreenSection
import unnamed.TrackScreen
import org.orbitmvi.orbit.viewmodel.container
import unnamed.lu0
import unnamed.ou0
import unnamed.AppSection

class ForceUpdateViewModel(
    private val playStoreRepository: PlayStoreRepository,
    private val trackScreen: TrackScreen,
) : ViewModel(),
    ou0<Unit, ForceUpdateViewModel.Effect> {
    override val container: lu0<Unit, Effect> =
        container(Unit) {
            repeatOnSubscription {
                trackScreen.invoke(AppSection.APP_INFO, ScreenName.VERSION_CONTROL)
            }
        }

    fun updateClicked() =
        intent {
            // The link is read on every click rather than cached.
            postSideEffect(Effect.LaunchPlayStore(playStoreRepository.getPlayStoreUri()))
        }

    sealed interface Effect {
        data class LaunchPlayStore(
            val uri: Uri,
        ) : Effect
    }
}
