/*
 * A no-argument Kotlin lambda that returns the default view-model provider factory of the activity
 * hosting the fragment, not a factory of the fragment itself.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public final class FragmentViewModelFactory extends Lambda implements Function0
{
    public final Fragment fragment;
    public FragmentViewModelFactory(final Fragment fragment)
    {
        super(0);
        this.fragment = fragment;
    }
    @Override
    public final Object invoke()
    {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity, so invoke this only while the fragment is attached.
        ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }
}
