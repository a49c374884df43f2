/*
 * Adapts a byte array, or a list of buffers, to ByteBuffer2; range builds a slice over the
 * wrapper, while toByteArray copies the requested range.
 */
package unnamed

fun wrapBytes(bytes: ByteArray): ByteBuffer2 = object : ByteBuffer2{
    override fun get(index: Int): Byte = bytes[index]
    override val size: Int; get() = bytes.size
    override fun iterator(): Iterator<Byte> = super.iterator()
    override fun range(fromIndex: Int, toIndex: Int): ByteBuffer2 = ByteBufferSlice(this, fromIndex, toIndex)
    override fun toByteArray(fromIndex: Int, toIndex: Int): ByteArray = bytes.copyOfRange(fromIndex,toIndex)
}

internal fun wrapList(list: List<ByteBuffer2>): ByteBuffer2 = ListByteBuffer(list)
