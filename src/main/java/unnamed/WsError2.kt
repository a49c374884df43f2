/*
 * Holds an error reason and code, mapped to XML elements through XStream aliases, and compares
 * instances by both values.
 */
package unnamed

import com.thoughtworks.xstream.annotations.XStreamAlias

@XStreamAlias("WSError")
class WsError2(
  @XStreamAlias("Reason") var reason: String,
  @XStreamAlias("Code") var code: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Subclass instances can also compare equal.
    if (other !is WsError2) return false
    if (reason != other.reason) return false
    if (code != other.code) return false
    return true
  }

  override fun hashCode(): Int {
    var result = reason.hashCode()
    // Mixes both fields with the multiplier 31, so objects that are equal also hash equally.
    result = 31 * result + code.hashCode()
    return result
  }

  override fun toString(): String {
    // Prints the XML alias WSError rather than the class name.
    return "WSError(reason=$reason, code=$code)"
  }
}
