/*
 * Function that casts its argument to FqNamePackage and maps it with SessionOwner.mapPackage using
 * the stored owner.
 */
package unnamed;

public class SessionMapper implements Transformer {
    public final SessionOwner owner;

    public SessionMapper(SessionOwner owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        return SessionOwner.mapPackage(owner, (FqNamePackage) value);
    }
}
