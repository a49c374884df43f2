/*
 * Lists cabin classes, each paired with a display string, and maps a string back to its constant
 * by a case-insensitive comparison against those display strings.
 */
package unnamed

enum class CabinClass3(private val value: String) {
  FIRST("FIRST"),
  CLUB_WORLD("Club World"),
  CLUB_EUROPE("Club Europe"),
  WORLD_TRAVELLER_PLUS("World Traveller Plus"),
  WORLD_TRAVELLER("World Traveller"),
  EURO_TRAVELLER("Euro Traveller"),
  TRAVELLER("Traveller"),
  ECONOMY("Economy"),
  UK_DOMESTIC("UK Domestic"),
  ECO("Eco"),
  PREM_PLUS("Prem Plus"),
  BIZ_BED("Biz Bed"),
  PREMIUM_ECONOMY("Premium Economy"),
  CLUB("Club"),
  BUSINESS("Business");

  public fun value(): String = value

  companion object {
    /**
     * Finds the [CabinClass3] by its value property, ignoring case.
     */
    @JvmStatic
    public fun fromValue(v: String): CabinClass3 {
      // Constants are checked in declaration order and the first match wins, so both "club world"
      // and "first" resolve.
      for (`instance` in values()) {
        if (`instance`.`value`.equals(other = v, ignoreCase = true) == true) return `instance`
      }
      // When no display string matches, including for an empty string, the lookup throws
      // IllegalArgumentException.
      throw IllegalArgumentException("Required value was null.")
    }
  }
}
