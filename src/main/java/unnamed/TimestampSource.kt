/*
 * Abstract provider of a Long timestamp for subclasses to implement.
 */
package unnamed

public abstract class TimestampSource {
    abstract fun getTimestamp(): Long
}
