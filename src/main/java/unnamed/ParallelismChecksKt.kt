/*
 * Throws IllegalArgumentException unless the receiver is at least 1, and puts the received value
 * in the message.
 */
package unnamed

public fun Int.checkParallelism() {
    require(this >= 1) {
        "Expected positive parallelism level, but got $this"
    }
}
