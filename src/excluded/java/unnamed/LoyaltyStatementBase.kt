/*
 * Declares an open, empty subclass of AbstractLoyaltyBase for other classes to extend.
 */
package unnamed

open class LoyaltyStatementBase : AbstractLoyaltyBase()
