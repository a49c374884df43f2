package unnamed

/**
 * The stop of a tracked flight with more than one leg, as the city code of the airport where the
 * last leg starts (the card shows it through CityCode.of).
 */
typealias Via = String
