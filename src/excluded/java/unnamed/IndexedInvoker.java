package unnamed;

import kotlin.jvm.functions.Function0;

/* Defers the call to Dispatcher.dispatch with a fixed position until invoked. */
public class IndexedInvoker implements Function0 {
    public final int position;
    public final Config self;

    public IndexedInvoker(Config self, int position) {
        this.self = self;
        this.position = position;
    }

    /**
     * position is fixed at construction. Each call runs Dispatcher.dispatch again with it.
     */
    @Override
    public Object invoke() {
        return Dispatcher.dispatch(this.self, this.position);
    }
}
