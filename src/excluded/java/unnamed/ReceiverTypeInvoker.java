/*
 * Transformer that casts each input to Name2 and resolves it with
 * BindingHolder.TypeCacheEntry.resolveName, using the entry fixed at construction.
 */
package unnamed;

public class ReceiverTypeInvoker implements Transformer {
	public final BindingHolder.TypeCacheEntry entry;

	public ReceiverTypeInvoker(BindingHolder.TypeCacheEntry entry) {
		this.entry = entry;
	}

	@Override
	public Object invoke(Object value) {
		return BindingHolder.TypeCacheEntry.resolveName(this.entry, (Name2) value);
	}
}
