/*
 * Load exception with a fixed message; toString prefixes it with its superclass name.
 */
package unnamed

class SignatureVerifierNullException :
    DataLoadException("Signature Verifier should not be null") {
    companion object

    override fun toString(): String {
        return this.javaClass.superclass.name.toString() + ": " + message
    }
}
