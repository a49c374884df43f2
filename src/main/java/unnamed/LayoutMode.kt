package unnamed

/**
 * The typed value that BookingPreferences.getLayoutMode reports: the account tier that
 * SwitchesRepositoryImpl parses from the stored tracker label. Callers of the saved payment card
 * read the same value under that name.
 */
typealias LayoutMode = AccountTier

typealias SavedPaymentCard = AccountTier
