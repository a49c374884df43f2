/*
 * Reads a value lazily: each invoke calls ContentSource.getValue on the stored source again, with
 * nothing cached.
 */
package unnamed;

public class PropertyInvoker implements Invokable {
	public final ContentSource source;

	@Override
	public Object invoke() 
	{
		return ContentSource.getValue(source);
	}

	public PropertyInvoker(ContentSource _this)
	{
		this.source = _this;
	}
}
