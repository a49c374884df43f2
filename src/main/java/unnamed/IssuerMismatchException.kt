/*
 * Signals that an ID token's issuer claim differs from the expected one, and puts both values in
 * the message.
 */
package unnamed

import com.auth0.android.provider.TokenValidationException

public class IssuerMismatchException(expected: String,
  received: String?) : TokenValidationException(formatMessage(expected, received)) {
  /**
   * The prefix is the superclass name, TokenValidationException, not this class's own name.
   */
  public override fun toString(): String = IssuerMismatchException::class.java.superclass.name + ": " + message

  public companion object {
    /**
     * A null received issuer is printed as "null" inside the quotes.
     */
    private fun formatMessage(expected: String, received: String?): String =
        "Issuer (iss) claim mismatch in the ID token, expected \"" + expected + "\", found \"" + received + "\""
  }
}
