package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The launch screen's one-off signals, posted from background work (postDelayed): sharedViewModel
 * tells the home modules to refresh, resultLiveData that a refresh result has arrived.
 */
class LaunchViewModel : ViewModel() {
    val sharedViewModel = MutableLiveData<Unit>()
    val resultLiveData = MutableLiveData<Unit>()
}
