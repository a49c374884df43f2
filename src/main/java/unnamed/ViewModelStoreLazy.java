/*
 * Zero-argument function that asks the owner producer for a ViewModelStoreOwner on each call and
 * returns that owner's view model store. The producer's result is cast without a check, and the
 * store is null-checked before it is returned.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreLazy extends Lambda implements Function0 {
   public final Function0 $ownerProducer;

   public ViewModelStoreLazy(Function0 ownerProducer) {
      super(0);
      $ownerProducer = ownerProducer;
   }

   @Override
   public final Object invoke() {
      // The producer runs on every invoke, so no owner or store is cached here.
      ViewModelStore viewModelStore = ((ViewModelStoreOwner) $ownerProducer.invoke()).getViewModelStore();
      Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
      return viewModelStore;
   }
}
