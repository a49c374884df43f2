package unnamed

/**
 * @see [kotlinx.coroutines.runBlocking]
 */
fun <T> runBlocking(block: suspend () -> T): T = kotlinx.coroutines.runBlocking { block() }
