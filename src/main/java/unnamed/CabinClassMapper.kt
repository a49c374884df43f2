/*
 * Maps each cabin class to the request value of the same name, and the exhaustive when fails to
 * compile until any new constant is mapped.
 */
package unnamed

import com.ba.mobile.selling.availability.data.network.request.CabinRequest

fun CabinClass.toCabinRequest(): CabinRequest {
    return when (this) {
        CabinClass.ECONOMY -> CabinRequest.ECONOMY
        CabinClass.PREMIUM_ECONOMY -> CabinRequest.PREMIUM_ECONOMY
        CabinClass.BUSINESS -> CabinRequest.BUSINESS
        CabinClass.FIRST -> CabinRequest.FIRST
    }
}
