package unnamed

/**
 * Interface defining the ability to provide content
 */
interface ContentProvider2 {
    fun getContent(): vq0
}
