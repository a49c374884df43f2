/*
 * Casts each argument to ResultHandler.Result and returns ResultHandler.onResult called with the
 * stored handler and that result.
 */
package unnamed;

public class ResultHandlerFunction implements ga2 {
    public final ResultHandler handler;

    public ResultHandlerFunction(ResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public Object invoke(Object obj) {
        return ResultHandler.onResult(handler, (ResultHandler.Result) obj);
    }
}
