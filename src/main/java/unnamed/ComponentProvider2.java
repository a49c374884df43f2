package unnamed;

import android.content.Context;

/**
 * The application behind a context, which holds the application component.
 */
public final class ComponentProvider2 {

    private ComponentProvider2() {
    }

    public static Object fromApplicationContext(Context context) {
        return Contexts.getApplication(context);
    }
}
