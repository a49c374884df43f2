/*
 * Holds a tag, encoded bytes and a logger as an encoded element, and prints itself as BIT STRING.
 */
package unnamed

internal data class DerBitString
constructor(
    override val tag: Tag,
    override val encoded: ByteBuffer2,
    val logger: Logger
) : EncodedElement() {

  companion object Factory {

    operator fun invoke(tag: Tag, encoded: ByteBuffer2, logger: Logger): DerBitString {
      return DerBitString(tag, encoded, logger)
    }
  }

  override fun toString(): String {
    return "BIT STRING"
  }
}
