package unnamed

/**
 * Turns a passenger's name from a response into the app's PersonName.
 */
object NameConverter {

    /**
     * Null for no name; a missing first or last name becomes empty text.
     */
    @JvmStatic
    fun toPersonName(name: PassengerName?): PersonName? =
        name?.let { PersonName(it.title, it.firstName.orEmpty(), it.lastName.orEmpty()) }
}
