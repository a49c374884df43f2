/*
 * A shared one-argument function that casts its argument to Class and passes it to
 * ClassCaches.newKClass.
 */
package unnamed;

public class ClassInfoMapper implements OneArgFunction {
    public static final ClassInfoMapper INSTANCE = new ClassInfoMapper();

    @Override
    public Object invoke( Object obj ) {
        return ClassCaches.newKClass( ( Class ) obj );
    }
}
