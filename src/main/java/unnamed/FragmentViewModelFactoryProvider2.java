package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Zero-argument function that, when invoked, returns the default view model factory of the
 * activity hosting the given fragment.
 */
public final class FragmentViewModelFactoryProvider2 extends Lambda implements Function0 {
   public final Fragment $fragment;

   public FragmentViewModelFactoryProvider2(Fragment fragment) {
      super(0);
      this.$fragment = fragment;
   }

   @Override
   public final Object invoke() {
      // requireActivity throws IllegalStateException if the fragment is not attached, so call
      // invoke only while it is attached.
      ViewModelProvider.Factory factory = this.$fragment.requireActivity().getDefaultViewModelProviderFactory();
      Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
      return factory;
   }
}
