/*
 * Returns the ViewModelStore of a lazily resolved owner; the first invoke runs the lazy's
 * initializer.
 */
package com.ba.mobile.activity.launch.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class ViewModelStoreProvider2(private val ownerLazy: Lazy<ViewModelStoreOwner>):
    Function0<ViewModelStore> {
    override fun invoke() = ownerLazy.value.viewModelStore
}
