/*
 * A singleton whose string form is "kotlin.Unit", the same text Unit prints.
 */
package unnamed

object UnitValue {
    override fun toString() = "kotlin.Unit"
}
