/*
 * Declares a generic interface with type parameter Q that adds nothing beyond SelectClauseFactory.
 */
package unnamed

interface GenericRepository<Q> : SelectClauseFactory
