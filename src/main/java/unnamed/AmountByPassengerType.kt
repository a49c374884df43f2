package unnamed

import java.math.BigDecimal

/**
 * An amount charged to each passenger type, as the price quote gives a card surcharge: one amount
 * for every adult, child, infant and young adult.
 */
data class AmountByPassengerType(
    val adult: BigDecimal,
    val child: BigDecimal,
    val infant: BigDecimal,
    val youngAdult: BigDecimal
)
