/*
 * Drives a force-update screen whose state is Unit. Each subscription records a screen view. A
 * click posts a side effect carrying the URI from the provider, for the subscriber to handle.
 */
package unnamed

import android.net.Uri
import androidx.lifecycle.ViewModel
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container

class ForceUpdateViewModel(
    private val playStoreRepository: UriProvider,
    private val trackScreen: ScreenTracker,
) : ViewModel(),
    ContainerHost<Unit, ForceUpdateViewModel.SideEffect> {

    sealed interface SideEffect {
        data class LaunchPlayStore(val uri: Uri) : SideEffect
    }

    override val container: Container<Unit, SideEffect> = container(
        initialState = Unit,
    ) {
        // Runs again on every new subscription, so returning to the screen tracks it again.
        repeatOnSubscription {
            trackScreen.track(ScreenCategory.APP_INFO, ScreenName.VERSION_CONTROL)
        }
    }

    fun updateClicked() = intent {
        postSideEffect(SideEffect.LaunchPlayStore(playStoreRepository.provideUri()))
    }
}
