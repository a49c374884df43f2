/*
 * A shared Transformer that casts its input to DisplayHandle and maps it with
 * DisplayMapper.mapHandle.
 */
package unnamed;

public class HandleMapper implements Transformer {
    public static final HandleMapper INSTANCE = new HandleMapper();
    
    @Override
    public Object invoke(Object v) {
        return DisplayMapper.mapHandle((DisplayHandle)v);
    }
}
