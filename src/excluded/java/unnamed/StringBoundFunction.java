/*
 * Casts each argument to CallbackHost.Callbacks.Callback and returns Utils.applyValue for the
 * stored string and that callback.
 */
package unnamed;

public class StringBoundFunction implements ga2 {
    public final String value;

    public StringBoundFunction(String str) {
        value = str;
    }

    @Override
    public Object invoke(Object obj) {
        return Utils.applyValue(value, (CallbackHost.Callbacks.Callback) obj);
    }
}
