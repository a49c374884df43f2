/*
 * Adds a suspending reset to the CurrencyFormatter contract.
 */
package unnamed

interface Resettable : CurrencyFormatter {

    suspend fun reset()
}
