/*
 * Defines a suspending store with put and get, and a wrapper that shares one running get among
 * concurrent callers. The wrapper starts an async fetch only when none is stored and records it
 * under its own lock. It clears the fetch when it completes. Every caller awaits that same
 * Deferred, and put passes straight through.
 */
package unnamed

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal interface DataSource2<Value : Any> {
    suspend fun put(value: Value)
    suspend fun get(): Value?

    companion object {
        /**
         * Wraps the DataSource to make sure only one request exists in flight at any time.
         */
        fun <Value : Any> wrap(dataSource: DataSource2<Value>): DataSource2<Value> {
            return ReuseInflightSource(dataSource)
        }

        private class ReuseInflightSource<Value : Any>(
            private val source: DataSource2<Value>
        ) : DataSource2<Value> {

            /**
             * Running fetch, or null; it is read and written only inside the lock.
             */
            private var inflight: Deferred<Value?>? = null

            override suspend fun put(value: Value) = source.put(value)

            override suspend fun get(): Value? {
                return coroutineScope {
                    synchronized(this@ReuseInflightSource) {
                        inflight ?: run {
                            async { source.get() }.also { job ->
                                inflight = job
                                job.invokeOnCompletion {
                                    synchronized(this@ReuseInflightSource) {
                                        // The identity check stops a finished job from clearing a
                                        // newer one stored after it.
                                        if (inflight === job) inflight = null
                                    }
                                }
                                launch { job.join() } // waits for the request in a separate child coroutine
                            }
                        }
                    }
                }.await()
            }
        }
    }
}
