/*
 * Open runtime exception with no message that other exception types can extend.
 */
package unnamed

open class CacheStateException : RuntimeException() {

}
