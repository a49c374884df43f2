/*
 * Deferred callback that computes a result from its stored ResultOwner only when invoke is called.
 */
package unnamed;

public class ResultSupplier implements ea2 {
    public final ResultOwner owner;

    public ResultSupplier(ResultOwner owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return ResultOwner.computeResult(this.owner);
    }
}
