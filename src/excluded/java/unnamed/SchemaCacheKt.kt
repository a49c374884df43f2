/*
 * Exposes the codec's decoderState as a read-only DescriptorCache property.
 */
package unnamed

internal val JsonCodec.schemaCache: DescriptorCache get() = decoderState
