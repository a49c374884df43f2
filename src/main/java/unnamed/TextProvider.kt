/*
 * Supplies a single string on demand through getText.
 */
package unnamed

interface TextProvider {
    fun getText(): String
}
