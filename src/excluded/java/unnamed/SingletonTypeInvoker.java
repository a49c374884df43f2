/*
 * Stateless transformer shared through instance that casts each input to ScopeBase and unwraps it
 * with TypeUnwrapper.
 */
package unnamed;

public class SingletonTypeInvoker implements Transformer {
	public static final SingletonTypeInvoker instance = new SingletonTypeInvoker();

	@Override
	public Object invoke(Object value) {
		return TypeUnwrapper.unwrap((ScopeBase) value);
	}
}
