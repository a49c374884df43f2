/*
 * Adapts an untyped supplier into one that returns a ViewModelStoreOwner.
 */
package com.ba.mobile.activity.launch.fragment

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provider for ViewModelStoreOwner.
 */
class LaunchFragmentStoreOwnerProvider(
    private val provider: () -> Any?,
) : () -> ViewModelStoreOwner {
    /**
     * Casts whatever the supplier returns, so a null or non-owner result makes this throw.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ViewModelStoreOwner = provider.invoke() as ViewModelStoreOwner
}
