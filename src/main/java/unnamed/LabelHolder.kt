/*
 * A contract for types that expose a text label which can be read and written.
 */
package unnamed

interface LabelHolder {
    var label: String
}
