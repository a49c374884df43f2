/*
 * A one-argument callback that casts its input to ResultItem and passes it, along with the
 * captured owner and handler, to MappingOwner.mapResult.
 */
package unnamed;

public class ResultMapper7 implements ga2 {
    public final MappingOwner owner;
    public final MappingHandler handler;

    public ResultMapper7(final MappingOwner owner, final MappingHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public Object invoke(final Object response) {
        return MappingOwner.mapResult(this.owner, this.handler, (ResultItem) response);
    }
}
