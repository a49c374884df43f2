/*
 * Chooses a ViewModelProvider.Factory as a no-argument function. It uses the owner's default
 * factory when the owner implements HasDefaultViewModelProviderFactory, otherwise the fragment's
 * default factory.
 */
package com.ba.mobile.activity.launch.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class DefaultViewModelFactory3(private val fragment: Fragment, private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value resolves the owner on the first invoke.
        val owner = ownerLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
