/*
 * A subinterface of Transformer that adds no members of its own.
 */
package unnamed;

public interface ValueTransform<P, R> extends Transformer<P, R>
{
}
