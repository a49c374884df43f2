/*
 * A stateless singleton Transformer that casts its argument to Event and returns the result of
 * DisplayMapper.mapEvent; a non-Event argument throws ClassCastException.
 */
package unnamed;

public class ResultMapper6 implements Transformer
{
	public static final ResultMapper6 INSTANCE = new ResultMapper6();

	@Override
	public Object invoke(final Object destination)
	{
		return DisplayMapper.mapEvent((Event) destination);
	}
}
