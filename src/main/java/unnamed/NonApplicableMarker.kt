/*
 * Annotation kept in binary output and documented, but its empty target list lets it be applied to
 * no element.
 */
package unnamed

@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
@Target()
internal annotation class NonApplicableMarker
