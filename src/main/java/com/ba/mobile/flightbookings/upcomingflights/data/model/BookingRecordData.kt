package com.ba.mobile.flightbookings.upcomingflights.data.model

import com.ba.mobile.common.model.bookings.local.Itinerary
import com.ba.mobile.common.model.shared.BookingReference
import com.google.gson.annotations.SerializedName
import unnamed.BookingRecord3

data class BookingRecordData(
    @SerializedName("bookingReference")
    val bookingReference: String,
    @SerializedName("passenger")
    val passenger: PassengerData,
    @SerializedName("itinerary")
    val itinerary: Itinerary,
    @SerializedName("mmbCode")
    val mmbCode: String?,
    @SerializedName("isBookingDisrupted")
    val isBookingDisrupted: Boolean,
    @SerializedName("hasFrequentFlyerNumber")
    val hasFrequentFlyerNumber: Boolean,
    @SerializedName("isGroupBooking")
    val isGroupBooking: Boolean
) {
    /**
     * The domain's hasFrequentFlyerNumber flag is stored under the same JSON key.
     */
    constructor(bookingRecord: BookingRecord3): this(
        bookingRecord.getBookingReference(),
        PassengerData(bookingRecord.passenger),
        bookingRecord.getItinerary(),
        bookingRecord.getMmbCode(),
        bookingRecord.isBookingDisrupted,
        bookingRecord.hasFrequentFlyerNumber,
        bookingRecord.isGroupBooking
    )

    /**
     * The reference string is wrapped in BookingReference and read straight back out. The
     * passenger is rebuilt from its names and age category only.
     */
    fun toDomain(): BookingRecord3 = BookingRecord3(
        BookingReference(bookingReference).bookingReference,
        passenger.toDomain(),
        itinerary,
        mmbCode,
        isBookingDisrupted,
        hasFrequentFlyerNumber,
        isGroupBooking
    )
}
