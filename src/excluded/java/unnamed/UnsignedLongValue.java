/*
 * Long constant typed by the class found through ui6.a.G0, falling back to an error type tagged
 * NOT_FOUND_UNSIGNED_TYPE; toString renders 5 as "5.toULong()".
 */
package unnamed;

public final class UnsignedLongValue extends z57<Long> {
	public UnsignedLongValue(long value) {
		super(value);
	}

	@Override
	public KotlinTypeWrapper a(Declaration declaration) {
		ir2.g(declaration, "module");
		tm0 classDescriptor = ClassResolverKt.findClass(declaration, ui6.a.G0);
		if (classDescriptor != null) {
			df6 defaultType = classDescriptor.l();
			if (defaultType != null) {
				return defaultType;
			}
		}
		return gr1.d(fr1.NOT_FOUND_UNSIGNED_TYPE, "ULong");
	}

	@Override
	public String toString() {
		return ((Number) b()).longValue() + ".toULong()";
	}
}
