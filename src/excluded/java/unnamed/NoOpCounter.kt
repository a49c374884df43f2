/*
 * A Counter whose reset, close and increment calls do nothing.
 */
package unnamed

class NoOpCounter : Counter {
    override fun reset() {}
    override fun close() {}
    override fun increment() {}
}
