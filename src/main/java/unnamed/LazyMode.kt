/*
 * Three lazy initialization modes as plain constants, with no data or behavior.
 */
package unnamed

enum class LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE,
}
