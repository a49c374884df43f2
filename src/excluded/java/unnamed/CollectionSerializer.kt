/*
 * Deserializes a collection through a mutable builder. readCollection either extends a builder
 * made from a previous collection or starts a fresh one. It then reads elements one index at a
 * time until the end marker or, when the decoder reads sequentially, reads the size first and then
 * all elements in bulk. Subclasses supply the builder operations and the element reading.
 */
package unnamed

internal sealed class CollectionSerializer<Element : Any?, Collection, Builder : Any> : TypedSerializer<Collection> {
    override fun deserialize(decoder: Decoder): Collection {
        return readCollection(decoder, null)
    }

    abstract fun readElements(decoder: CompositeDecoder, builder: Builder, startIndex: Int, size: Int)

    abstract fun readElement(decoder: CompositeDecoder, index: Int, builder: Builder, checkIndex: Boolean = true)

    abstract fun Builder.builderSize(): Int

    fun readSize(decoder: CompositeDecoder, builder: Builder): Int {
        val size = decoder.decodeCollectionSize(descriptor)
        builder.allocateBuilder(size)
        return size
    }

    abstract fun Builder.toCollection(): Collection

    abstract fun Builder.allocateBuilder(size: Int)

    abstract fun createBuilder(): Builder

    abstract fun Collection.toBuilder(): Builder

    final fun readCollection(decoder: Decoder, previous: Collection?): Collection {
        val builder = previous?.toBuilder() ?: createBuilder()
        // Decoded indexes start at zero, so they are offset by what the builder already holds.
        // With a previous collection of 3 elements, decoded index 0 is written at position 3.
        val startIndex = builder.builderSize()
        val structure = decoder.beginStructure(descriptor)
        if (!structure.decodeSequentially()) {
            while (true) {
                val index = structure.decodeElementIndex(descriptor)
                // -1 marks the end of the structure
                if (index == -1) break
                readElement(structure, startIndex + index, builder)
            }
        } else {
            val size = readSize(structure, builder)
            readElements(structure, builder, startIndex, size)
        }
        structure.endStructure(descriptor)
        return builder.toCollection()
    }
}
