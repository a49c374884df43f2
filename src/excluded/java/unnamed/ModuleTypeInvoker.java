/*
 * Transformer that casts each input to Declaration and resolves it through ModuleTypeResolver
 * against the source fixed at construction.
 */
package unnamed;

public class ModuleTypeInvoker implements Transformer {
	public final Source source;

	public ModuleTypeInvoker(Source source) {
		this.source = source;
	}

	@Override
	public Object invoke(Object value) {
		return ModuleTypeResolver.resolve(this.source, (Declaration) value);
	}
}
