/*
 * Shows the system biometric prompt for each request, accepting weak biometrics or the device
 * credential, and turns its outcomes into PromptCallback events. requestCode checks the same
 * authenticator set, so the code it reports matches what the prompt can accept.
 */
package unnamed

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat

class BiometricAuthenticator(context: Context) : PromptPresenter {
    private val biometricManager = BiometricManager.from(context)

    override fun showPrompt(activity: AppCompatActivity, promptCallback : PromptPresenter.PromptCallback) {
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.biometric_prompt_title))
            .setSubtitle(activity.getString(R.string.biometric_prompt_subtitle))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL)
            .build()
        val authenticationCallback = BiometricAuthCallback(promptCallback)
        // A new prompt and callback are built on each call, and results are delivered on the
        // activity's main executor.
        BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), authenticationCallback).authenticate(promptInfo)
    }

    class BiometricAuthCallback(private val promptCallback : PromptPresenter.PromptCallback) : BiometricPrompt.AuthenticationCallback(){

        /**
         * Every error, including the user dismissing the prompt, is reported as a cancel.
         */
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            promptCallback.onCancel()
        }

        /**
         * A biometric that does not match is reported as a decline; BiometricPrompt keeps the
         * prompt open after such an attempt.
         */
        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            promptCallback.onDecline()
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            promptCallback.onSuccess()
        }
    }

    override val requestCode: Int get() {
        // A success status gives 3 and no enrolled credential gives 2. Any other status, such as
        // missing or unavailable hardware, falls through to 1.
        when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL)) {
            BiometricManager.BIOMETRIC_SUCCESS -> return BIOMETRIC_CHALLENGE_RESOLVED

            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> return BIOMETRIC_CHALLENGE_ENROL
        }
        return BIOMETRIC_CHALLENGE_UNAVAILABLE
    }

    companion object{
        private const val BIOMETRIC_CHALLENGE_RESOLVED = 3
        private const val BIOMETRIC_CHALLENGE_ENROL = 2
        private const val BIOMETRIC_CHALLENGE_UNAVAILABLE = 1
    }
}
