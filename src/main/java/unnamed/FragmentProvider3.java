/*
 * Zero-argument Kotlin function that captures a fragment at construction and returns that same
 * fragment on every invocation.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

public final class FragmentProvider3 extends Lambda implements Function0 {
    public final Fragment $fragment;

    public FragmentProvider3(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.$fragment;
    }
}
