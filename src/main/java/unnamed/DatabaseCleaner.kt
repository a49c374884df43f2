package unnamed

/** Wipes a database's tables when invoked. */
fun interface DatabaseCleaner {
    fun clear()
}
