/*
 * A shared one-argument function that casts its argument to Router and passes it to
 * SavedStateHolder.resolve.
 */
package unnamed;

public class TypeMapper implements OneArgFunction {
    public static final TypeMapper INSTANCE = new TypeMapper();

    @Override
    public Object invoke( Object obj ) {
        return SavedStateHolder.resolve( ( Router ) obj );
    }
}
