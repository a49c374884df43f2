/*
 * Defers result creation until invoke, which passes the stored owner to ResultSource.createResult.
 */
package unnamed;

public class ResultInvoker implements ea2 {
    public final ResultSource owner;

    public ResultInvoker(ResultSource resultSource) {
        this.owner = resultSource;
    }

    @Override
    public Object invoke() {
        return ResultSource.createResult(this.owner);
    }
}
