package unnamed

interface StatefulItem {
    /**
     * The state is nullable, so callers must handle an absent network type.
     */
    fun getState(): NetworkType?
    fun isActive(): Boolean
}
