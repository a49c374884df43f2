/*
 * Checks and decodes a downloaded log list result. A successful download has its bytes verified
 * against its signature using the injected public key, and only then is it parsed as UTF-8 JSON.
 * Download failures map to typed failure results.
 */
package unnamed

import java.security.PublicKey

class SignedLogListParser(
    private val publicKey: PublicKey,
    private val logListVerifier: SignatureVerifier = SignatureVerifier(publicKey),
    private val logListJsonParser: LogListParser = CertificateLogListParser()
) {
    fun parseRawResult(rawLogListResult: LogListResult): LogListResult2 {
        return when (rawLogListResult) {
            is LogListResult.Success -> verifyAndParse(rawLogListResult)
            is LogListResult.Failure -> toFailureResult(rawLogListResult)
        }
    }

    /**
     * Only a RawLogListFailure keeps its rawError; any other failure becomes Unknown.
     */
    fun toFailureResult(rawLogListResult: LogListResult.Failure): LogListResult2.Failure {
        return when (rawLogListResult) {
            is RawLogListFailure -> LogListResult2.Failure.Raw(rawLogListResult.rawError)
            else -> LogListResult2.Failure.Unknown
        }
    }

    fun verifyAndParse(rawLogListResult: LogListResult.Success): LogListResult2 {
        val logList = rawLogListResult.logList
        val signature = rawLogListResult.signature

        val verificationResult = logListVerifier.verify(logList, signature)
        // A failed check returns SignatureInvalid carrying the verifier's result, and the list is
        // never parsed.
        return when (verificationResult) {
            is SignatureVerificationResult.Success -> logListJsonParser.parseLogList(logList.toString(Charsets.UTF_8))
            is SignatureVerificationResult.Failure -> LogListResult2.Failure.SignatureInvalid(verificationResult)
        }
    }
}
