package unnamed

/**
 * The fare brand of a cabin as the fare quote names it (Club World, World Traveller Plus, ...).
 */
enum class CabinBrandName {
    FIRST,
    ECONOMY,
    BUSINESS,
    CLUB,
    PREMIUM_ECONOMY,
    TRAVELLER,
    CLUB_WORLD,
    CLUB_EUROPE,
    WORLD_TRAVELLER_PLUS,
    WORLD_TRAVELLER,
    EURO_TRAVELLER,
    UK_DOMESTIC,
    ECO,
    PREM_PLUS,
    BIZ_BED
}
