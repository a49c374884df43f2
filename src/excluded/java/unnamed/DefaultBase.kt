/*
 * Open subclass of ParentBase that adds no members and can be extended.
 */
package unnamed

open class DefaultBase : ParentBase()
