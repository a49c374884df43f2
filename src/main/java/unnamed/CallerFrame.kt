/*
 * Frame in a chain linked through callerFrame, which is null where no caller is known.
 */
package unnamed

interface StackTraceFrame {

    val callerFrame: StackTraceFrame?
}
