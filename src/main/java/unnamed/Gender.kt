package unnamed

/**
 * A passenger's gender as the passenger screens hold it. UNKNOWN marks a passenger whose gender
 * still has to be chosen on screen.
 */
enum class Gender {
    MALE,
    FEMALE,
    UNKNOWN
}

/** The customer-details mapping reads the same gender under this name. */
typealias Gender2 = Gender

/** GenderKt and GenderMapperKt read the same gender under this name. */
typealias GenderType = Gender
