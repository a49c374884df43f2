package unnamed

/**
 * The weight limit of one bag, in kilograms and in pounds, both as the server gives them.
 */
data class BaggageWeight(val kilogram: Int, val pound: Int)
