/*
 * A shared one-argument function that casts its argument to ProcessingContext and resolves it with
 * ConfigResolver.
 */
package unnamed;

public class StateMapper implements OneArgFunction {
    public static final StateMapper INSTANCE = new StateMapper();

    @Override
    public Object invoke( Object obj ) {
        return ConfigResolver.resolve( ( ProcessingContext ) obj );
    }
}
