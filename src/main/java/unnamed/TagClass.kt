/*
 * Lists four tag classes, with ordinals 0 to 3 in declaration order.
 */
package unnamed

enum class TagClass {
    Universal,
    Application,
    ContextSpecific,
    Private
}
