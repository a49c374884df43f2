package ch.datatrans.payment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

/**
 * Relay activity used to launch a Vipps redirect URL and return the result to the caller.
 *
 * Launch it by starting activity for result with following intent:
 * ```
 * Intent(this, VippsRelayActivity::class.java).apply {
 *     putExtra(VippsRelayActivity.VIPPS_EXTRA_REDIRECT_URL, vippsUrl)
 * }
 * ```
 *
 * The result code and data of the launched activity are passed back unchanged.
 * Without a redirect URL the activity finishes with [android.app.Activity.RESULT_CANCELED].
 */
public class VippsRelayActivity : AppCompatActivity() {

    /**
     * Registered as a property so this happens before the activity is started, as AndroidX
     * requires; registering later throws.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        finishWithResult(it)
    }

    @Suppress("NestedBlockDepth")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extras bundle and a missing key both cancel before any intent is built.
        if (intent?.extras?.getString(VIPPS_EXTRA_REDIRECT_URL) == null) {
            // no redirect URL in this intent
            setResult(RESULT_CANCELED)
            finish()
            return
        }

        val deepLink = intent.extras?.getString(VIPPS_EXTRA_REDIRECT_URL)?.let { Uri.parse(it) }
        val browserIntent = Intent(Intent.ACTION_VIEW, deepLink)
        // The app handling this VIEW intent reports back through the launcher callback, which
        // relays its result.
        resultLauncher.launch(browserIntent)
    }

    private fun finishWithResult(it: ActivityResult) {
        setResult(it.resultCode, it.data)
        finish()
    }

    public companion object {

        public const val VIPPS_EXTRA_REDIRECT_URL: String = "REDIRECT_URL"
    }
}
