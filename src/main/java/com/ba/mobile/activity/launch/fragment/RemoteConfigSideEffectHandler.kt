/*
 * Passes each remote config side effect to the launch fragment's handleRemoteConfigEffect,
 * suspending until it returns.
 */
package com.ba.mobile.activity.launch.fragment

import unnamed.RemoteConfigViewModel

class RemoteConfigSideEffectHandler(private val launchFragment: LaunchFragment) :
	suspend (RemoteConfigViewModel.SideEffect) -> Unit {
	override suspend operator fun invoke(sideEffect: RemoteConfigViewModel.SideEffect) =
		launchFragment.handleRemoteConfigEffect(sideEffect)
}
