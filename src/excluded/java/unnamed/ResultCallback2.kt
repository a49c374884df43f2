/*
 * Callback that receives either a result or an error whose type extends BaseException.
 */
package unnamed

interface ResultCallback2<in T, in U : BaseException> {
    fun onError(error: U)
    fun onSuccess(result: T)
}
