package unnamed

import android.net.Uri
import androidx.lifecycle.ViewModel

class ForceUpdateViewModel(
    private val playStoreRepository: UriProvider,
    private val trackScreen: ScreenTracker,
) : ViewModel(),
    ContainerHost<Unit, ForceUpdateEffect> {

    sealed interface ForceUpdateEffect {
        data class LaunchPlayStore(val uri: Uri) : ForceUpdateEffect
    }

    /**
     * State is Unit because this screen only emits one-off effects, such as opening the store.
     */
    override val container: Container<Unit, ForceUpdateEffect> = container(
        initialState = Unit,
    ) {
        repeatOnSubscription {
            trackScreen.track(ScreenCategory.APP_INFO, ScreenName.VERSION_CONTROL)
        }
    }

    fun updateClicked() = intent {
        // The URI is requested on every click, not cached at construction.
        postSideEffect(ForceUpdateEffect.LaunchPlayStore(playStoreRepository.provideUri()))
    }
}
