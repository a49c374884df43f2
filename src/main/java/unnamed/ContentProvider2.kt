package unnamed

import io.reactivex.Completable

/**
 * Interface defining the ability to provide content
 */
interface ContentProvider2 {
    fun getContent(): Completable
}
