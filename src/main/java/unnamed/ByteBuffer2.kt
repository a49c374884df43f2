/*
 * A read-only indexed byte sequence; iteration yields get(i) for each index from 0 until size.
 */
package unnamed

interface ByteBuffer2 : Iterable<Byte> {
    public fun range(fromIndex: Int, toIndex: Int): ByteBuffer2
    public operator fun get(index: Int): Byte
    public fun toByteArray(fromIndex: Int, toIndex: Int): ByteArray
    public val size: Int

    override fun iterator(): Iterator<Byte> = iterator {
        for (i in 0 until this@ByteBuffer2.size) {
            yield(this@ByteBuffer2[i])
        }
    }
}
