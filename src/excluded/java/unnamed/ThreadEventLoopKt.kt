/*
 * Returns a ThreadEventLoop built around whichever thread calls this function.
 */
package unnamed

public fun currentThreadEventLoop(): ThreadEventLoop = ThreadHolder(Thread.currentThread())
