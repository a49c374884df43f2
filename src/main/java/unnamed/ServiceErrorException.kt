/*
 * Runtime exception carrying a service Error. Each isPaa check compares the error's codeAlias with
 * one fixed alias string, exactly and case-sensitively.
 */
package unnamed

import com.ba.mobile.common.errorhandling.Error

class ServiceErrorException(override val message: String, val error: Error, override val cause: Throwable? = null) : RuntimeException(message, cause) {
    fun isPaa9022(): Boolean =
        error.codeAlias == "BADOTCOMADAPTER_PAA_9022"

    fun isPaa9021(): Boolean =
        error.codeAlias == "BADOTCOMADAPTER_PAA_9021"

    fun isPaa9007(): Boolean =
        error.codeAlias == "BADOTCOMADAPTER_PAA_9007"

    fun isPaa1005(): Boolean =
        error.codeAlias == "BADOTCOMADAPTER_PAA_1005"
}
