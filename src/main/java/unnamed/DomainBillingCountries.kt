package unnamed

/**
 * The name the payment options response maps its billing countries to: the same value as
 * [BillingCountries2].
 */
typealias DomainBillingCountries = BillingCountries2
