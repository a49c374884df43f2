/*
 * XStream-mapped seat price. The Amount and CurrencyCode elements fill private fields, which are
 * exposed read-only through nullable properties.
 */
package unnamed

import com.thoughtworks.xstream.annotations.XStreamAlias
import java.util.Currency

@XStreamAlias("SeatPrice")
class SeatPrice2 {
    val amount: Double?
        get() = amountValue

    val currency: Currency?
        get() = currencyCode

    @XStreamAlias("Amount")
    private var amountValue: Double? = null

    @XStreamAlias("CurrencyCode")
    private var currencyCode: Currency? = null
}
