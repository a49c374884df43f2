package unnamed

/**
 * Interface defining the ability to provide content
 */
interface ContentProvider2 {
    val content: Content
}
