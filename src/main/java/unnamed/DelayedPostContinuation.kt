/*
 * Optionally waits 200 ms, then posts Unit to the view model's shared and result live data, in
 * that order.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun postDelayed(shouldDelay: Boolean,
                        launchViewModel: LaunchViewModel) {
    if(shouldDelay) {
        // Post after 200ms delay.
        delay(200)
    }
    launchViewModel.sharedViewModel.postValue(Unit)
    launchViewModel.resultLiveData.postValue(Unit)
}
