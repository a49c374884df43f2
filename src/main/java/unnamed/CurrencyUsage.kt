package unnamed

import com.thoughtworks.xstream.annotations.XStreamAlias
import java.util.Currency

/**
 * The CurrencyUsage element of an ApplicableCurrency, as XStream reads it: the currency from its CurrencyCode.
 * Null when the element is absent.
 */
@XStreamAlias("CurrencyUsage")
class CurrencyUsage(
    @field:XStreamAlias("CurrencyCode")
    val currency: Currency? = null
)
