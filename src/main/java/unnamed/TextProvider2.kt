/*
 * Declares a one-method contract for supplying a String on demand.
 */
package unnamed

interface TextProvider2 {
    fun getText(): String
}
