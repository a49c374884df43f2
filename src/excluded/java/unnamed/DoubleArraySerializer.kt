/*
 * Serializes DoubleArray through the primitive-array serializer base, which decodes each element
 * into a growable builder and builds the final array from it.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.DoubleArrayBuilder
import kotlinx.serialization.internal.PrimitiveArraySerializer

/**
 * Prebuilt [KSerializer] serializer for array of double values.
 */
public object DoubleArraySerializer : PrimitiveArraySerializer<Double, DoubleArray, DoubleArrayBuilder>(Double.serializer()),
    KSerializer<DoubleArray> {
    /**
     * Zero-length array used when there are no elements.
     */
    override fun empty(): DoubleArray = DoubleArray(0)

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: DoubleArrayBuilder, checkIndex: Boolean) {
        // Reads the element at index as a double and appends it; checkIndex is not consulted.
        return builder.append(decoder.decodeDoubleElement(descriptor, index))
    }

    override fun DoubleArray.toBuilder(): DoubleArrayBuilder = DoubleArrayBuilder(this)
}
