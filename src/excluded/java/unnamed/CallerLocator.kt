/*
 * Builds a StackTraceElement from a new Exception, passing TracedClass's simple name.
 */
package unnamed

class CallerLocator {
  fun getCallerStackTrace(): StackTraceElement = CoroutineTraceUtils.buildStackTraceElement(
        throwable = Exception(),
        coroutineClassName = TracedClass::class.java.simpleName
    )
}
