/*
 * Singleton error whose text reports an oversized log-list.sig inside log-list.zip.
 */
package unnamed

object LogListTooLargeError2 : dd5.a() {
  override fun toString(): String {
    return "log-list.zip contains too large log-list.sig file"
  }
}
