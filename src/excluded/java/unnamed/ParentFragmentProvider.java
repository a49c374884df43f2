/*
 * Zero-argument supplier that returns the fragment's parent fragment. requireParentFragment throws
 * IllegalStateException when there is no parent, so the supplier never returns null.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class ParentFragmentProvider extends LambdaBase implements ZeroArgFunction {
    public final FragmentScreens.ChildFragment fragment;

    public ParentFragmentProvider(FragmentScreens.ChildFragment fragment2) {
        super(0);
        this.fragment = fragment2;
    }

    @Override
    public final Object invoke() {
        Fragment requireParentFragment = this.fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(requireParentFragment, "requireParentFragment()");
        return requireParentFragment;
    }
}
