/*
 * Wraps a ConnectionPoolDelegate scheduled on TaskScheduler.DEFAULT; the no-argument constructor
 * allows five idle connections kept alive five minutes.
 */
package unnamed

import java.util.concurrent.TimeUnit

class ConnectionPoolWrapper(val delegate: ConnectionPoolDelegate) {
    constructor() : this(5, 5, TimeUnit.MINUTES)
    constructor(maxIdleConnections: Int, keepAliveDuration: Long, timeUnit: TimeUnit) : this(
        ConnectionPoolDelegate(
            TaskScheduler.DEFAULT,
            maxIdleConnections,
            keepAliveDuration,
            timeUnit
        )
    )
}
