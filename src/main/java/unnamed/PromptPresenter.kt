/*
 * Shows a prompt from an activity, reports success, decline or cancel through a callback, and
 * exposes a request code.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity

interface PromptPresenter {
    val requestCode: Int
    fun showPrompt(activity: AppCompatActivity, promptCallback: PromptCallback)
    interface PromptCallback {
        fun onSuccess()
        fun onDecline()
        fun onCancel()
    }
}
