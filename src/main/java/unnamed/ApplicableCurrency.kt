/*
 * Maps an ApplicableCurrency element for XStream and exposes the currency of its optional
 * CurrencyUsage, which is null when that part is absent.
 */
package unnamed

import com.thoughtworks.xstream.annotations.XStreamAlias
import java.util.Currency

@XStreamAlias("ApplicableCurrency")
data class ApplicableCurrency(
    @XStreamAlias("CurrencyUsage")
    private val currencyUsage: CurrencyUsage? = null
) {
    val currency: Currency?
        get() = currencyUsage?.currency
}
