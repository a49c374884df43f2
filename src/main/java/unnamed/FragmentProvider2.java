package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentProvider2 extends LambdaBase implements ZeroArgFunction {
    public final Fragment fragment;

    public FragmentProvider2(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
