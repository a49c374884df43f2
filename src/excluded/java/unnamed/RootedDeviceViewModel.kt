package unnamed

import androidx.lifecycle.ViewModel

/**
 * MVI view model for the rooted device screen, tracks the screen view
 */
class RootedDeviceViewModel(private val trackScreen: TrackScreenTracker) : ViewModel(),
    pv0<Unit, Any> {

    /**
     * State is Unit: the screen holds no state and only tracks its view under APP_INFO.
     */
    override val container = b<Unit, Any>(Unit) {
        h {
            trackScreen.track(
                AppSection.APP_INFO,
                Screen.ROOTED_DEVICE,
            )
        }
    }
}
