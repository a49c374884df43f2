package unnamed

/**
 * Collection helpers that Java and Kotlin callers share, on top of the Kotlin standard library.
 */
object CollectionUtils2 {

    @JvmStatic
    fun <T> asSequence(iterable: Iterable<T>): Sequence<T> = iterable.asSequence()

    /**
     * The only element; throws when there are none or several.
     */
    @JvmStatic
    fun <T> single(iterable: Iterable<T>): T = iterable.single()

    @JvmStatic
    fun <T> plus(first: Collection<T>, second: Iterable<T>): List<T> = first + second

    @JvmStatic
    fun <T> toMutableList(collection: Collection<T>): MutableList<T> = collection.toMutableList()

    @JvmStatic
    fun <T> toList(iterable: Iterable<T>): List<T> = iterable.toList()

    /**
     * The first element, or null for an empty list.
     */
    @JvmStatic
    fun <T> firstItem(list: List<T>): T? = list.firstOrNull()

    /**
     * The first error of a response's error list; throws when the list is empty.
     */
    @JvmStatic
    fun <T> getFirstError(errors: List<T>): T = errors.first()

    /**
     * The first path segment, where a lookup starts.
     */
    @JvmStatic
    fun <T> openMyBookings(segments: List<T>): T = segments.first()
}
