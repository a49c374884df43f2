package unnamed

// The name is not needed to create a plain ThreadLocal.
internal fun <T> newThreadLocal(name: do6): ThreadLocal<T> = ThreadLocal()
