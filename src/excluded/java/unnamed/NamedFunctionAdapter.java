/*
 * One-argument function that casts its input to CallbackHost.Callbacks.Callback and passes it,
 * with the stored name, to KeyedHandler.handle.
 */
package unnamed;

public class NamedFunctionAdapter implements ga2 {
    public final String name;

    public NamedFunctionAdapter(String str) {
        this.name = str;
    }

    @Override
    public Object invoke(Object obj) {
        CallbackHost.Callbacks.Callback callback = (CallbackHost.Callbacks.Callback) obj;
        return KeyedHandler.handle(this.name, callback);
    }
}
