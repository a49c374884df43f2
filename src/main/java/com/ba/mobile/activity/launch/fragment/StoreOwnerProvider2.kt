/*
 * Adapts a ViewModelStoreOwner lambda to Function0, calling the lambda on every invoke; this class
 * keeps no result.
 */
package com.ba.mobile.activity.launch.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class StoreOwnerProvider2(private val provider: () -> ViewModelStoreOwner): Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return provider()
    }
}
