/*
 * Sealed classifier describing a type parameter by name, upper bounds and variance.
 */
package unnamed

public sealed interface TypeParameter2 : Classifier
{
    val name: String
    val upperBounds: List<Invocation>
    val variance: Variance2
}
