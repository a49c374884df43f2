/*
 * Two-state flag: either CHECKED or UNKNOWN.
 */
package unnamed

enum class CheckedStatus {
    CHECKED, UNKNOWN
}
