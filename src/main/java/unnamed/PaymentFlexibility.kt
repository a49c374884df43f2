/*
 * Two payment choices, LOWEST and FLEXIBLE, with no extra data.
 */
package unnamed

enum class PaymentFlexibility {
    LOWEST, FLEXIBLE;
}
