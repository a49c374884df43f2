/*
 * A one-argument function that casts its argument to FqNamePackage and returns
 * ResultHandler.handle for the stored handler.
 */
package unnamed;

public class ResultHandlerFunction2 implements OneArgFunction {

    public final ResultHandler handler;

    public ResultHandlerFunction2(ResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public Object invoke(Object obj) {
        return ResultHandler.handle(this.handler, (FqNamePackage) obj);
    }
}
