/*
 * Stateless shared function that reads a TypeDescriptor through TypeDescriptorReader.
 */
package unnamed;

public class ReadAction implements UnaryInvokable {
	public static final ReadAction INSTANCE = new ReadAction();

	@Override
	public Object invoke(Object descriptor) 
	{
		// Any argument that is not a TypeDescriptor fails here with a ClassCastException.
		return TypeDescriptorReader.read((TypeDescriptor)descriptor);
	}
}
