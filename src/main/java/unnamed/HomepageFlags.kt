package unnamed

/** The homepage modules that the tester's settings screen switches on and off. */
data class HomepageFlags(val checkIn: Boolean)
