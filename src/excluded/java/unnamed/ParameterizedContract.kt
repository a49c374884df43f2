/*
 * Generic interface extending SelectClauseFactory that adds no members.
 */
package unnamed

public interface ParameterizedContract<in P, out Q> : SelectClauseFactory
