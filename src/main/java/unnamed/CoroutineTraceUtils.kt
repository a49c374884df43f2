package unnamed

const val COROUTINE_SUFFIX = "_COROUTINE"

/**
 * Builds an artificial stack frame named `_COROUTINE.[name]` for [throwable].
 */
fun buildStackTraceElement(throwable: Throwable, name: String): StackTraceElement {
    return throwable.createStackTraceElement(name)
}

/**
 * Creates a `_COROUTINE.[name]` frame located at the file and line of this throwable's top frame.
 */
fun Throwable.createStackTraceElement(name: String): StackTraceElement {
    // Throws when the throwable has an empty stack trace.
    val element = stackTrace[0]
    // Class name is "_COROUTINE.name" and the method name is "_".
    return StackTraceElement(
        "$COROUTINE_SUFFIX.$name",
        "_",
        element.fileName,
        element.lineNumber
    )
}
