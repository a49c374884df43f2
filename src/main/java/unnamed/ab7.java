package unnamed;

import android.view.View;

/**
 * ComponentManager (a view's component) with the member name that the shrunk base classes call.
 */
public class ab7 extends ComponentManager {

    public ab7(View view, boolean hasFragmentBindings) {
        super(view, hasFragmentBindings);
    }

    public final Object x() {
        return generatedComponent();
    }
}
