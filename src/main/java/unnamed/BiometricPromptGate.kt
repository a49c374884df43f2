/*
 * Reads two persisted values, an accepted flag and a decline counter, and reports the decision
 * through the callback. Only the popup path writes state: accepting sets the flag and declining
 * adds one to the counter. Each outcome is tracked in analytics before the callback runs.
 */
package unnamed

import android.content.Context

/**
 * Handles the biometric prompt gate logic for a journey.
 * Proceeds directly once the prompt has been accepted, proceeds without the prompt once it has
 * been declined [MAX_PROMPT_ATTEMPTS] times, and otherwise shows the education popup.
 *
 * All state is persisted via [DataStoreManagerBlocking].
 */
class BiometricPromptGate(
    private val dataStoreManagerBlocking: DataStoreManagerBlocking,
    private val showEducationPopup: (Context, () -> Unit, () -> Unit) -> Unit,
    private val ssoAnalytics: SsoAnalytics,
) : JourneyHandler {

    companion object {
        private const val PROMPT_ACCEPTED_KEY = "BIOMETRIC_PROMPT_ACCEPTED"
        private const val PROMPT_COUNTER_KEY = "BIOMETRIC_PROMPT_COUNTER"
        /**
         * After three recorded declines the popup is no longer shown; a popup closed without
         * either action records nothing.
         */
        private const val MAX_PROMPT_ATTEMPTS = 3
    }

    override fun handleJourney(
        context: Context,
        journey: FlightBookingType,
        callback: (start: Boolean) -> Unit
    ) {
        // Acceptance is checked first, so the accepted flag wins even when the counter is already
        // exhausted.
        when {
            isAccepted() -> callback(true)
            isCounterExhausted() -> callback(false)
            else -> showEducation(context, journey, callback)
        }
    }

    private fun saveAccepted() {
        dataStoreManagerBlocking.putBoolean(key = PROMPT_ACCEPTED_KEY, value = true)
    }

    private fun isAccepted(): Boolean =
        dataStoreManagerBlocking.getBoolean(
            key = PROMPT_ACCEPTED_KEY,
            defaultValue = false
        )

    private fun isCounterExhausted(): Boolean =
        getPromptCounter() >= MAX_PROMPT_ATTEMPTS

    private fun getPromptCounter(): Int =
        dataStoreManagerBlocking.getInt(
            key = PROMPT_COUNTER_KEY,
            defaultVal = 0
        )

    private fun incrementCounter() {
        // Reads and then writes through two blocking calls; a counter of 2 becomes 3, which
        // exhausts the gate.
        dataStoreManagerBlocking.putInt(key = PROMPT_COUNTER_KEY, value = getPromptCounter() + 1)
    }

    private fun handleDecline(
        journey: FlightBookingType,
        onComplete: (start: Boolean) -> Unit
    ) {
        ssoAnalytics.track(journey, SsoAnalytics.Event.PromptDeclined)
        incrementCounter()
        onComplete(false)
    }

    private fun handleAccept(
        journey: FlightBookingType,
        onComplete: (start: Boolean) -> Unit
    ) {
        ssoAnalytics.track(journey, SsoAnalytics.Event.PromptAccepted)
        // Saving before the callback lets any later handleJourney proceed at once without the
        // popup.
        saveAccepted()
        onComplete(true)
    }

    private fun showEducation(
        context: Context,
        journey: FlightBookingType,
        onComplete: (start: Boolean) -> Unit
    ) {
        ssoAnalytics.track(journey, SsoAnalytics.Event.PromptShown)
        // The popup receives the accept and decline actions. The callback fires only when the
        // popup invokes one of them.
        showEducationPopup(
            context,
            { handleAccept(journey, onComplete) },
            { handleDecline(journey, onComplete) }
        )
    }
}
