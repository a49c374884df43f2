/*
 * Subclass of iw2, built with an optional parent, whose K override returns false for every cause.
 */
package unnamed

class ChildCancellationIgnoringJob(parent: fw2?) : iw2(parent) {
    override fun K(cause: Throwable): Boolean = false
}
