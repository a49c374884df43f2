/*
 * Reads the view model store from a lazily resolved owner on each call.
 */
package com.ba.mobile.activity.launch.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provider for ViewModelStore.
 */
class LaunchFragmentViewModelStoreProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    /**
     * Reading ownerLazy.value here resolves the owner on the first call, not at construction.
     */
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
