/*
 * Lists the three kinds of charge: fee, surcharge and tax.
 */
package unnamed

enum class ChargeType {
    FEE,
    SURCHARGE,
    TAX
    ;
}
