/*
 * Wraps a Byte and orders and prints it as an unsigned value from 0 to 255.
 */
package unnamed

@JvmInline
value class UByte(val data: Byte) : Comparable<UByte> {
    companion object

    override fun compareTo(other: UByte): Int {
        // Masking with 255 makes byte -1 compare as 255, above byte 1.
        return (data.toInt() and 255).compareTo(other.data.toInt() and 255)
    }

    override fun toString(): String = (data.toInt() and 255).toString()
}
