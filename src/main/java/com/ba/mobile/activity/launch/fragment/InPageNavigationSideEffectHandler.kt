/*
 * Forwards each in-page navigation side effect to the launch fragment's handleNavigationEffect,
 * suspending until that call returns.
 */
package com.ba.mobile.activity.launch.fragment

import unnamed.InPageNavigationViewModel

class InPageNavigationSideEffectHandler(private val launchFragment: LaunchFragment) :
	suspend (InPageNavigationViewModel.SideEffect) -> Unit {
	override suspend operator fun invoke(sideEffect: InPageNavigationViewModel.SideEffect) =
		launchFragment.handleNavigationEffect(sideEffect)
}
