package unnamed

import com.appmattus.certificatetransparency.CTLogger
import com.appmattus.certificatetransparency.VerificationResult

interface HostResultListener : CTLogger {
    /**
     * Both host and result may be null, so implementations must handle either.
     */
    fun onResult(host: String?, result: VerificationResult?)

    /** The library reports each host's check here; it is handed on to onResult. */
    override fun log(host: String, result: VerificationResult) = onResult(host, result)
}
