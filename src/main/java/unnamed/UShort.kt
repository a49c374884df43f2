package unnamed

/** An unsigned 16-bit integer. */
@JvmInline
value class UShort(val value: Short) : Comparable<UShort> {
  /**
   * Masks both values to 0..65535 before comparing. A raw Short of -1 reads as 65535 and so sorts
   * above 1.
   */
  override fun compareTo(other: UShort) =
      (value.toInt() and 0xffff).compareTo(other.value.toInt() and 0xffff)

  companion object {
    fun fromRaw(data: Short): Short = data

    /**
     * Converts the Java [Short] value into an unsigned type [UShort].
     *
     * If `data` is negative, then the representation of return value as [kotlin.UShort] is in
     * range 32768 to 65535 inclusive, and this function effectively converts values from range -1
     * to -32768 to the range 65535 to 32768 respectively.
     */
    fun box(data: Short) = UShort(data)

    // True only when other is a UShort; a plain Short never matches.
    fun rawEquals(data: Short, other: Any?) = other is UShort && data == other.value

    fun rawHashCode(data: Short) = data.hashCode()

    // Prints the unsigned value, so a raw -1 prints as "65535".
    fun rawToString(data: Short) = (data.toInt() and 0xFFFF).toString()
  }

  override fun toString(): String = rawToString(value)
}
