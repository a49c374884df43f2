/*
 * Companion factory methods that build a new ValueHolder or AvailabilitySearchStore on every call.
 */
package unnamed

abstract class Providers {
    companion object {
        fun createValueHolder(): ValueHolder {
            return ValueHolder()
        }

        fun createAvailabilitySearchStore(): AvailabilitySearchStore {
            return AvailabilitySearchStore()
        }
    }
}
