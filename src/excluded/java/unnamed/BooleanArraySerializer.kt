/*
 * Serializes a BooleanArray by decoding each element as a Boolean and appending it to a builder,
 * which starts from an empty array or wraps an existing one.
 */
package unnamed

internal object BooleanArraySerializer :
  PrimitiveArraySerializer<Boolean, BooleanArray, BooleanArrayBuilder>(Boolean.serializer()),
  KSerializer<BooleanArray> {
  override fun empty(): BooleanArray = BooleanArray(0)

  override fun readElement(
    decoder: CompositeDecoder,
    index: Int,
    builder: BooleanArrayBuilder,
    checkIndex: Boolean
  ) {
    // Elements are appended in the order they are decoded, and checkIndex is not consulted.
    builder.appendBoolean(decoder.decodeBooleanElement(descriptor, index))
  }

  override fun BooleanArray.toBuilder(): BooleanArrayBuilder = BooleanArrayBuilder(this)
}
