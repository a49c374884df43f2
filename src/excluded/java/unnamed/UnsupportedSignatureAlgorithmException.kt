/*
 * Error value carrying the rejected algorithm name and an optional NoSuchAlgorithmException,
 * compared on both fields. Its text includes the cause's stack trace when there is one.
 */
package unnamed

import java.security.NoSuchAlgorithmException

internal class UnsupportedSignatureAlgorithmException(val algorithm: String,val exception: NoSuchAlgorithmException? = null):BaseMarker(){
    override fun equals(other:Any?):Boolean {
        if (this === other) return true
        if (other !is UnsupportedSignatureAlgorithmException) return false
        if (algorithm != other.algorithm) return false
        if (exception != other.exception) return false

        return true
    }

    override fun hashCode():Int {
        var result = algorithm.hashCode()
        // A null exception contributes 0 through Kotlin's nullable hashCode extension, so this
        // never throws.
        result = 31 * result + exception.hashCode()
        return result
    }

    override fun toString():String {
        return if (exception != null) {
            "Unsupported signature algorithm $algorithm with: " + exception.stackTraceToString()
        } else {
            "Unsupported signature algorithm $algorithm"
        }
    }
}
