/*
 * Joins the encoding and decoding strategies for one type under a single TypeDescriptor.
 */
package unnamed

public interface TypedSerializer<Type> : EncodingStrategy<Type>, DecodingStrategy<Type> {
    override val descriptor: TypeDescriptor
}
