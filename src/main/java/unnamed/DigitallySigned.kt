/*
 * Holds a signature together with its hash and signature algorithms, and compares and hashes the
 * byte array by content rather than by reference. Each nested enum maps a wire number to a
 * constant, and forNumber returns null when no constant has that number.
 */
package unnamed

data class DigitallySigned(
  val hashAlgorithm: HashAlgorithm,
  val signatureAlgorithm: SignatureAlgorithm,
  val signature: ByteArray
) {
  /**
   * Arrays use identity equality by default, so signature is compared with contentEquals instead.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false
    other as DigitallySigned
    if (hashAlgorithm != other.hashAlgorithm) return false
    if (signatureAlgorithm != other.signatureAlgorithm) return false
    if (!signature.contentEquals(other.signature)) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashAlgorithm.hashCode()
    result = 31 * result + signatureAlgorithm.hashCode()
    result = 31 * result + signature.contentHashCode()
    return result
  }

  override fun toString(): String {
    return "DigitallySigned(hashAlgorithm=$hashAlgorithm, signatureAlgorithm=$signatureAlgorithm, signature=${signature.contentToString()})"
  }

  enum class HashAlgorithm(
    val number: Int
  ) {
    NONE(0),
    MD5(1),
    SHA1(2),
    SHA224(3),
    SHA256(4),
    SHA384(5),
    SHA512(6);

    companion object {
      /**
       * Linear search over values(); for example 4 gives SHA256 and 7 gives null.
       */
      fun forNumber(number: Int): HashAlgorithm? = values().find { it.number == number }
    }
  }

  enum class SignatureAlgorithm(
    val number: Int
  ) {
    ANONYMOUS(0),
    RSA(1),
    DSA(2),
    ECDSA(3);

    companion object {
      /**
       * Returns null for unmatched numbers, just like HashAlgorithm.forNumber.
       */
      fun forNumber(number: Int): SignatureAlgorithm? = values().find { it.number == number }
    }
  }
}
