/*
 * Top-level coroutine builders, each passing its arguments unchanged to a helper function and
 * returning that helper's result. runBlocking declares InterruptedException for Java callers.
 */
package unnamed

fun <T> async(scope:CoroutineScope, context:ContextChain, start:CoroutineStart, block:suspend CoroutineScope.() -> T):ActiveJob<T>{
    return launchCoroutine(scope,context,start,block)
}

fun launch(scope:CoroutineScope, context:ContextChain, start:CoroutineStart, block:suspend CoroutineScope.() -> Unit):Job{
    return asyncCoroutine(scope,context,start,block)
}

@Throws(InterruptedException::class)
fun <T> runBlocking(context:ContextChain, block:suspend CoroutineScope.() -> T):T{
    return runBlockingCoroutine(context,block)
}

suspend fun <T> withContext(context:ContextChain, block:suspend CoroutineScope.() -> T):T{
    return withCoroutineContext(context,block)
}
