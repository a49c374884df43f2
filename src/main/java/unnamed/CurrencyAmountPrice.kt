/*
 * Holds a BigDecimal amount with its currency code, with value equality from the data class.
 */
package unnamed

import java.math.BigDecimal

data class CurrencyAmountPrice(val amount: BigDecimal, val currencyCode: String)
