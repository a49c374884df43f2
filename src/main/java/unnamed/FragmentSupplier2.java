/*
 * Zero-argument function that returns the Fragment captured at construction, unchanged, on every
 * call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

public final class FragmentSupplier2 extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentSupplier2(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
