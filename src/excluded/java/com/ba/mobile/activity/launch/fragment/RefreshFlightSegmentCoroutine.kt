/*
 * Refreshes a flight segment's status and check-in, run as a suspend function over a coroutine
 * scope. It submits a flight request, loads the booking result from the fragment's repository and
 * submits a check-in request for the passenger's name. It then suspends on the shared deferred.
 * Next, it may submit check-in and flight requests for the following segment, and finally calls
 * finishRefresh.
 */
package com.ba.mobile.activity.launch.fragment

import com.ba.mobile.common.model.bookings.local.FlightSegment
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import unnamed.BookingResult
import unnamed.CheckInHelper
import unnamed.CheckInStateResolver
import unnamed.FlightSegmentHelper

class RefreshFlightSegmentCoroutine(private val fragment: LaunchFragment, private val flightSegment: FlightSegment) :
	suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(scope: CoroutineScope) {
		CheckInHelper.submitFlightRequest(
			fragment.refreshStatus,
			fragment.uiDecoupler
		)

		// Throws if loadServiceInfo returns null.
		val bookingResult: BookingResult = fragment.checkInRepository.loadServiceInfo()!!
		val passenger = bookingResult.passenger
		val channel = CompletableDeferred<Unit>()

		CheckInHelper.submitCheckInRequest(
			fragment.refreshStatus,
			fragment.uiDecoupler,
			channel,
			passenger!!.passengerName
		)
		// Resumes only once the deferred handed to submitCheckInRequest is completed.
		channel.await()

		val followingSegment = FlightSegmentHelper.getFollowingSegment(flightSegment)
		// Requires a following segment, a logged-in user and the same journey; the requests it
		// sends get a null channel, so nothing waits on them.
		if (followingSegment != null
			&& fragment.appStateProvider.isLoggedIn()
			&& CheckInStateResolver.isSameJourney(flightSegment, followingSegment))
		{
			CheckInHelper.submitCheckInForSegment(
				channel = null,
				uiDecoupler = fragment.uiDecoupler,
				flightSegment = followingSegment,
				lastName = passenger!!.passengerName
			)
			CheckInHelper.submitFlightRequestForSegment(
				channel = null,
				uiDecoupler = fragment.uiDecoupler,
				flightSegment = followingSegment,
			)
		}

		fragment.finishRefresh()
	}
}
