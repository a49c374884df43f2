package unnamed

/**
 * A city of the landing strip's cheapest-fare card: its code, its name and the lowest return fare
 * there from the lowest-price search's departure city, formatted in the fare's currency.
 */
data class City(val code: String, val name: String, val fare: String)
