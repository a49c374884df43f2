/*
 * wrapFailure wraps a throwable in Result2.Failure through an unchecked cast. throwOnFailure
 * rethrows the exception held by such a value.
 */
package unnamed

@Suppress("NOTHING_TO_INLINE")
inline fun <R> wrapFailure(exception: Throwable): R {
    @Suppress("UNCHECKED_CAST")
    return Result2.Failure(exception) as R
}

fun <R> R.throwOnFailure() {
    if (this is Result2.Failure) throw this.exception
}
