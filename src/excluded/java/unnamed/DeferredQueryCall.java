/*
 * Defers a call: receiver and request are captured at construction and passed to
 * BindingHolder.Binding.q only when invoke runs, once per invocation.
 */
package unnamed;

public class DeferredQueryCall implements ZeroArgFunction {

    public final BindingHolder.Binding receiver;
    public final BindingHolder request;

    public DeferredQueryCall(BindingHolder.Binding receiver, BindingHolder request) {
        this.receiver = receiver;
        this.request = request;
    }

    @Override
    public Object invoke() {
        return BindingHolder.Binding.q(receiver, request);
    }
}
