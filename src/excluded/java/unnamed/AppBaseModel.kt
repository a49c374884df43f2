/*
 * Declares an open, empty base class that adds nothing to StringUtils.
 */
package unnamed

open class AppBaseModel
    : StringUtils() {
}
