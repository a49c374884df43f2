/*
 * Supplies timestamps from System.nanoTime, which suit elapsed-time measurement but not wall-clock
 * dates.
 */
package unnamed

object NanoClock : TimestampSource() {
    override fun getTimestamp(): Long = System.nanoTime()
}
