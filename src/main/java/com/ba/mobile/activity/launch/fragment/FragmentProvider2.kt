/*
 * Wraps one fragment as a no-argument function that returns it.
 */
package com.ba.mobile.activity.launch.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class FragmentProvider2(private val fragment: Fragment): Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
