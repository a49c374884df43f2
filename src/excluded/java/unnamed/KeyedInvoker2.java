/*
 * One-argument callback that passes its stored key and the given function builder to
 * Utils.configure and returns the result.
 */
package unnamed;

public class KeyedInvoker2 implements OneArgFunction {
    public final String key;

    public KeyedInvoker2(String s) {
        this.key = s;
    }

    @Override // unnamed.OneArgFunction
    public Object invoke(Object obj) {
        return Utils.configure(this.key, (FunctionSpec.Scope.FunctionBuilder) obj);
    }
}
