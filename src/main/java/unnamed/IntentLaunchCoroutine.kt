/*
 * A suspending wrapper that forwards a stored request code and result intent to the Google Pay
 * fragment's view model.
 */
package unnamed

import android.content.Intent
import app.googlepay.GooglePayFragment

internal class IntentLaunchCoroutine(
    private val launcher: GooglePayFragment,
    private val requestCode: Int,
    private val intent: Intent,
) {
    suspend operator fun invoke() {
        launcher.googlePayViewModel.handleActivityResult(requestCode, intent)
    }
}
