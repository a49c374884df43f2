package com.ba.mobile.activity.launch.fragment

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import kotlin.jvm.functions.Function1
import unnamed.LaunchFragmentBinding

/**
 * Inflates [LaunchFragmentBinding] through its static factory method, looked up by name.
 */
object LaunchFragBindingInflater : Function1<LayoutInflater, ViewBinding> {
    /**
     * Throws if there is no public method "inflate" taking a LayoutInflater; the null receiver requires
     * it to be static.
     */
    override fun invoke(
        inflater: LayoutInflater
    ): ViewBinding =
        LaunchFragmentBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as LaunchFragmentBinding
}
