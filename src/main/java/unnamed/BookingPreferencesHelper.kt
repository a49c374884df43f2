package unnamed

import javax.inject.Inject

/**
 * The booking preferences as the booking dialogs receive them by injection.
 */
class BookingPreferencesHelper @Inject constructor()
