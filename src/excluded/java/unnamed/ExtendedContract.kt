/*
 * Declares an interface that adds nothing to the SelectClauseFactory contract it extends.
 */
package unnamed

interface ExtendedContract : SelectClauseFactory
