package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentProvider3 extends LambdaBase implements ZeroArgFunction {
    public final Fragment $fragment;

    /**
     * Every invoke returns this same fragment instance.
     */
    public FragmentProvider3(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override // unnamed.ZeroArgFunction
    public final Object invoke() {
        return this.$fragment;
    }
}
