/*
 * Each invoke delegates to ConfigResolver.provideRelease with the captured resolver and returns
 * its result.
 */
package unnamed;

public class ReleaseProvider implements ZeroArgFunction {
	public ReleaseProvider(ConfigResolver configResolver) {
		this.owner = configResolver;
	}

	@Override
	public Object invoke() {
		return ConfigResolver.provideRelease(this.owner);
	}

	public final ConfigResolver owner;
}
