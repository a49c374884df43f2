/*
 * One-argument function that casts its argument to a Declaration and maps it against the stored
 * source.
 */
package unnamed;

public class SourceValueMapper implements OneArgFunction {
    public final ValueSource source;

    public SourceValueMapper(ValueSource source) {
        this.source = source;
    }

    @Override
    public Object invoke(Object query) {
        return ValueMappers.map(source, (Declaration) query);
    }
}
