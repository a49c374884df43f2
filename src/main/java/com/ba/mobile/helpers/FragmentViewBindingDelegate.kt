/*
 * Lazily inflates a fragment's view binding on first read and drops it when the fragment's view is
 * destroyed. On fragment create it starts observing view lifecycle owners without a lifecycle of
 * its own. It attaches to each owner a destroy listener that nulls the cached binding. On fragment
 * destroy that observation is removed.
 */
package com.ba.mobile.helpers

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * ViewBindingDelegate class to handle view binding creation and cleanup.
 * Creates view's binding on [getValue] receiver call.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    private val viewBindingFactory: (LayoutInflater) -> T,
) : ReadOnlyProperty<Fragment, T> {
    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // ensure we always have the latest LifecycleOwner for the Fragment
            private val viewLifecycleOwnerLiveDataObserver =
                Observer<LifecycleOwner?> {
                    // A null owner means no view currently exists, so there is nothing to attach.
                    val viewLifecycleOwner = it ?: return@Observer

                    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            // Clearing the cache makes the next read build a fresh binding instead
                            // of reusing one tied to the destroyed view.
                            binding = null
                        }
                    })
                }

            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerLiveDataObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Pairs with observeForever, which would otherwise keep this observer registered
                // after the fragment is gone.
                fragment.viewLifecycleOwnerLiveData
                    .removeObserver(viewLifecycleOwnerLiveDataObserver)
            }
        })
    }

    private var binding: T? = null

    override fun getValue(
        thisRef: Fragment,
        property: KProperty<*>,
    ): T {
        // isAtLeast(INITIALIZED) fails only for a DESTROYED view lifecycle; when no view owner
        // exists, the viewLifecycleOwner getter throws first.
        return binding ?: if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(
                Lifecycle.State.INITIALIZED,
            )
        ) {
            // Inflates with the receiver fragment's inflater and caches the result for later
            // reads.
            viewBindingFactory(thisRef.layoutInflater).also {
                binding = it
            }
        } else {
            throw IllegalStateException("Do not attempt to use the binding until onCreateView() is called")
        }
    }
}
