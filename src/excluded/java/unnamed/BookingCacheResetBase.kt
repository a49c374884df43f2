/*
 * Declares an open class that extends LoyaltyStatementBase and adds no members of its own.
 */
package unnamed

public open class BookingCacheResetBase: LoyaltyStatementBase()
