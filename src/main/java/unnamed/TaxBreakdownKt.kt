/*
 * Maps each Taxes entry to one TaxBreakdown in the same order, and a null fareTax stays null.
 */
package unnamed

import com.ba.mobile.selling.farequote.model.network.Taxes
import com.ba.mobile.selling.paymentdetails.data.network.common.request.TaxBreakdown

fun List<Taxes>.toTaxBreakdowns() = map {
    TaxBreakdown(
        fareTax = it.fareTax?.toPaymentFareTax()
    )
}
