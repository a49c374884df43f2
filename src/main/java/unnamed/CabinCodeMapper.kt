/*
 * Maps each CabinClass4 code to one of four CabinCodeRequest cabins; as an expression, the when
 * must cover every case.
 */
package unnamed

import com.ba.mobile.selling.farequotev2.data.network.request.CabinCodeRequest

internal fun CabinClass4.toCabinCodeRequest() =
    when (this) {
        CabinClass4.M, CabinClass4.Y, CabinClass4.P, CabinClass4.S, CabinClass4.X -> CabinCodeRequest.ECONOMY
        CabinClass4.W, CabinClass4.T -> CabinCodeRequest.PREMIUM
        CabinClass4.C, CabinClass4.J, CabinClass4.R, CabinClass4.U -> CabinCodeRequest.BUSINESS
        CabinClass4.F -> CabinCodeRequest.FIRST
}
