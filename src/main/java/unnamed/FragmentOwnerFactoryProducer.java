/*
 * Supplies the ViewModelProvider.Factory for a fragment's ViewModels. It uses the factory of the
 * owner returned by ownerProducer when that owner provides a default one, and otherwise falls back
 * to the fragment's own default factory.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

public final class FragmentOwnerFactoryProducer extends Lambda implements Function0 {
   public final Function0 ownerProducer;
   public final Fragment fragment;

   public FragmentOwnerFactoryProducer(Function0 producer, Fragment fragment) {
      super(0);
      this.ownerProducer = producer;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      // ownerProducer runs on every invoke, so the owner is resolved only when the factory is
      // requested.
      Object owner = this.ownerProducer.invoke();
      ViewModelProvider.Factory factory;
      if (!(owner instanceof HasDefaultViewModelProviderFactory)) {
         owner = null;
      }

      HasDefaultViewModelProviderFactory factoryOwner = (HasDefaultViewModelProviderFactory)owner;
      if (factoryOwner != null) {
         factory = factoryOwner.getDefaultViewModelProviderFactory();
      } else {
         factory = null;
      }

      // A null returned by the owner's getter also falls back to the fragment's factory.
      if (factory == null) {
         factory = this.fragment.getDefaultViewModelProviderFactory();
      }

      Intrinsics.checkNotNullExpressionValue(factory, "(ownerProducer() as? Has\u2026tViewModelProviderFactory");
      return factory;
   }
}
