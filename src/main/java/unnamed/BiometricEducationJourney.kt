/*
 * Runs an SSO login for a booking journey named by a string. The name is parsed into
 * FlightBookingType and checked against web login switches, then the prompt presenter's
 * requestCode decides between cancelling and showing biometric education. Accepting the education
 * opens a biometric prompt, whose success passes the caller's callback to the token use case's
 * subscribe. Every other outcome reports Cancelled, or Failed for an unknown or disabled journey.
 * Analytics are tracked for each prompt outcome and for status 2.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity

class BiometricEducationJourney(
    private val featureFlags: BookingPreferences,
    private val biometricEducationUseCase: JourneyHandler,
    private val biometricWrapper: PromptPresenter,
    private val retrieveSsoTokenUseCase: CallbackSubscriber,
    private val ssoAnalytics: SsoAnalytics
) : SsoLoginLauncher {
    /**
     * For example "BOOK_REWARD_FLIGHT" goes on only while isRewardFlightFinderEnabled is true,
     * while "book_reward_flight" fails parsing, because valueOf is case-sensitive, and gives
     * Failed.
     */
    override fun launchLogin(journeyString: String, appCompatActivity: AppCompatActivity, callback: SsoLoginLauncher.LoginResultCallback) {
        val journey = parseJourney(journeyString)
        if (journey == null || !isJourneyEnabled(journey)) {
            //Journey string wasn't a valid booking type or the journey isn't enabled
            callback.onResult(SsoLoginLauncher.LoginResult.Failed)
            return
        }
        handleJourney(appCompatActivity, callback, journey)
    }

    /**
     * Cancel and decline are tracked the same way and both report Cancelled; only onSuccess
     * continues, and there the callback is handed to subscribe instead of this class reporting a
     * result.
     */
    private fun startBiometricSetup(activity: AppCompatActivity, callback: SsoLoginLauncher.LoginResultCallback, journey: FlightBookingType) {
        biometricWrapper.showPrompt(
            activity,
            object : PromptPresenter.PromptCallback {
                override fun onCancel() {
                    ssoAnalytics.track(
                        journey,
                        SsoAnalytics.SsoAnalyticsAction.BIOMETRIC_SETUP_NOT_ACCEPTED
                    )
                    callback.onResult(SsoLoginLauncher.LoginResult.Cancelled)
                }

                override fun onDecline() {
                    ssoAnalytics.track(
                        journey,
                        SsoAnalytics.SsoAnalyticsAction.BIOMETRIC_SETUP_NOT_ACCEPTED
                    )
                    callback.onResult(SsoLoginLauncher.LoginResult.Cancelled)
                }

                override fun onSuccess() {
                    ssoAnalytics.track(
                        journey,
                        SsoAnalytics.SsoAnalyticsAction.BIOMETRIC_SETUP_ACCEPTED
                    )
                    retrieveSsoTokenUseCase.subscribe(callback)
                }
            }
        )
    }

    /**
     * The education use case reports acceptance through the lambda; a refusal ends with Cancelled
     * and, unlike a refused biometric prompt, tracks no analytics event.
     */
    private fun showBiometricEducation(appCompatActivity: AppCompatActivity, callback: SsoLoginLauncher.LoginResultCallback, journey: FlightBookingType) {
        biometricEducationUseCase.handleJourney(appCompatActivity, journey) { isAccepted ->
            if (isAccepted) {
                startBiometricSetup(appCompatActivity, callback, journey)
            } else {
                callback.onResult(SsoLoginLauncher.LoginResult.Cancelled)
            }
        }
    }

    /**
     * requestCode is read when this runs, so its value at launchLogin time picks the branch; only
     * status 2 is tracked before cancelling.
     */
    private fun handleJourney(appCompatActivity: AppCompatActivity, callback: SsoLoginLauncher.LoginResultCallback, journey: FlightBookingType) {
        // Status 1 and 2 cancel the login; any other status goes on with the biometric education
        when (biometricWrapper.requestCode) {
            1 -> callback.onResult(SsoLoginLauncher.LoginResult.Cancelled)
            2 -> {
                ssoAnalytics.track(
                    journey,
                    SsoAnalytics.SsoAnalyticsAction.BIOMETRIC_UNABLE_TO_PROCESS_THUMBPRINT
                )
                callback.onResult(SsoLoginLauncher.LoginResult.Cancelled)
            }
            else -> {
                showBiometricEducation(appCompatActivity, callback, journey)
            }
        }
    }

    /**
     * valueOf throws IllegalArgumentException for unknown names; mapping that to null lets
     * launchLogin report Failed.
     */
    private fun parseJourney(journeyString: String): FlightBookingType? {
        return try {
            FlightBookingType.valueOf(journeyString)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * The when has no else, so it must cover every FlightBookingType constant; a new constant will
     * not compile until a switch is chosen for it.
     */
    private fun isJourneyEnabled(journey: FlightBookingType) = when (journey) {
        FlightBookingType.BOOK_REWARD_FLIGHT -> featureFlags.getWebLoginSwitches().isRewardFlightFinderEnabled()
        FlightBookingType.BOOK_FLIGHT_WITH_AVIOS -> featureFlags.getWebLoginSwitches().isStandardAviosSearchEnabled()
    }
}
