package unnamed

/**
 * Booking cabin (reservation class) codes: M, Y, P, S, X economy; W, T premium economy;
 * C, J, R, U business; F first.
 */
enum class CabinClass4(private val value: String) {
  M("M"),
  Y("Y"),
  P("P"),
  S("S"),
  X("X"),
  W("W"),
  T("T"),
  C("C"),
  J("J"),
  R("R"),
  U("U"),
  F("F");

  fun value(): String = value

  companion object {
    /**
     * Finds the [CabinClass4] by its code, ignoring case; an unknown code throws.
     */
    @JvmStatic
    fun fromValue(v: String): CabinClass4 =
      values().firstOrNull { it.value.equals(v, ignoreCase = true) }
        ?: throw IllegalArgumentException("Unknown cabin code: $v")
  }
}
