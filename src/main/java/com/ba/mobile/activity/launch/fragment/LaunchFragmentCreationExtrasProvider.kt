/*
 * Supplies view model creation extras, preferring an explicit producer over the owner's defaults.
 */
package com.ba.mobile.activity.launch.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provider for CreationExtras.
 */
class LaunchFragmentCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * Order: the producer's result, else the owner's default extras if it has a default factory,
     * else CreationExtras.Empty; the owner is only resolved when there is no producer.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
