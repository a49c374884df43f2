package unnamed

object ThreadLocalEventLoopHolder {
    private val eventLoopLocal: ThreadLocal<EventLoop?> = newThreadLocal(Symbol("ThreadLocalEventLoop"))

    /**
     * May return null. Unlike getOrCreateEventLoop, it never creates or stores a loop.
     */
    fun getEventLoop() = eventLoopLocal.get()

    /**
     * Returns event loop for the current thread.
     * If there is no event loop associated with that thread,
     * then the new one will be created and associated.
     */
    fun getOrCreateEventLoop(): EventLoop {
        var eventLoop = eventLoopLocal.get()
        if (eventLoop == null) {
            eventLoop = currentEventLoop()
            eventLoopLocal.set(eventLoop)
        }
        return eventLoop
    }

    /**
     * Removes the event loop associated with the current thread.
     */
    fun resetEventLoop() {
        // After this, the next getOrCreateEventLoop call creates and stores a fresh loop.
        eventLoopLocal.set(null)
    }

    fun setEventLoop(eventLoop: EventLoop) {
        eventLoopLocal.set(eventLoop)
    }
}
