/*
 * Mutable checked state, title, optional subtitle and visibility for a status item.
 */
package unnamed

interface StatusAccessor {
    var isChecked: Boolean
    var title: String
    var subtitle: String?
    var isVisible: Boolean
}
