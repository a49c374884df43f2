/*
 * Two fixed values marking something as HBO or as NONHBO.
 */
package unnamed

public enum class HboType {
    HBO, NONHBO
}
