/*
 * Supplies CreationExtras as a no-argument function, falling back to the lazily resolved owner
 * only when needed.
 */
package com.ba.mobile.activity.launch.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

/**
 * Returns the producer's `CreationExtras`, else the owner's default ones.
 */
class CreationExtrasProvider2(private val extrasProducer: (() -> CreationExtras?)?, private val ownerLazy: Lazy<ViewModelStoreOwner>):
        Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The lazy owner is resolved only if extrasProducer is absent or yields null. An owner
        // that does not implement HasDefaultViewModelProviderFactory gives CreationExtras.Empty.
        return extrasProducer?.invoke() ?: ownerLazy.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
