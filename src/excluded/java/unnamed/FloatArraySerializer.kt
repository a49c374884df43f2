/*
 * Serializes FloatArray values through the kotlinx.serialization primitive array base class, using
 * the Float serializer for element descriptors and a FloatArrayBuilder to gather decoded values.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.FloatArrayBuilder
import kotlinx.serialization.internal.PrimitiveArraySerializer

/**
 * An implementation of [KSerializer] for primitive `FloatArray` values.
 */
public object FloatArraySerializer : PrimitiveArraySerializer<Float, FloatArray, FloatArrayBuilder>(Float.serializer()), KSerializer<FloatArray> {
    override fun empty(): FloatArray = FloatArray(0)
    /**
     * Decodes the float at the given index and appends it, so elements keep the order the decoder
     * gives them; checkIndex is not used.
     */
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: FloatArrayBuilder, checkIndex: Boolean) { builder.append(decoder.decodeFloatElement(descriptor, index)) }
    /**
     * Wraps an existing array in a builder so later decoding appends after its contents.
     */
    override fun FloatArray.toBuilder(): FloatArrayBuilder = FloatArrayBuilder(this)
}
