/*
 * One-argument function that reads its Number input as an int and hands it, with the stored Owner,
 * to Owner.handleValue.
 */
package unnamed;

public class OwnerFunctionAdapter implements ga2 {
    public final Owner owner;

    public OwnerFunctionAdapter(Owner owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        int value = ((Number) obj).intValue();
        return Owner.handleValue(this.owner, value);
    }
}
