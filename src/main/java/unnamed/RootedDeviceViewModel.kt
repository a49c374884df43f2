package unnamed

import androidx.lifecycle.ViewModel
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container

/**
 * MVI view model for the rooted device screen, tracks the screen view
 */
class RootedDeviceViewModel(private val trackScreen: TrackScreenTracker) : ViewModel(),
    ContainerHost<Unit, Any> {

    /**
     * State is Unit: the screen holds no state and only tracks its view under APP_INFO.
     */
    override val container = container<Unit, Any>(Unit) {
        repeatOnSubscription {
            trackScreen.track(
                AppSection.APP_INFO,
                AppScreen.ROOTED_DEVICE,
            )
        }
    }
}
