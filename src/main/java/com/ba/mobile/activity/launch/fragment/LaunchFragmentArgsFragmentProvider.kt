package com.ba.mobile.activity.launch.fragment

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment it was created with.
 */
class LaunchFragmentArgsFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same fragment instance on every call, held for as long as this provider lives.
     */
    override fun invoke(): Fragment = fragment
}
