package com.ba.mobile.selling.availability.domain

/** A stopover of an availability flight segment, as the response mapper names it. */
typealias FlightStop = unnamed.Stop
