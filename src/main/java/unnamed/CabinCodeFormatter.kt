/*
 * Declares one operation that turns a CabinClass4 value into a String.
 */
package unnamed

interface CabinCodeFormatter {
    fun format(cabinCode: CabinClass4): String
}
