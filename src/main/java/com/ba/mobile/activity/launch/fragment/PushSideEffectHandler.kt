/*
 * Passes each push notification side effect to the launch fragment's handlePushSideEffect,
 * suspending until it returns.
 */
package com.ba.mobile.activity.launch.fragment

import unnamed.PushNotificationViewModel

class PushSideEffectHandler(private val launchFragment: LaunchFragment) :
	suspend (PushNotificationViewModel.SideEffect) -> Unit {
	override suspend operator fun invoke(sideEffect: PushNotificationViewModel.SideEffect) =
		launchFragment.handlePushSideEffect(sideEffect)
}
