/*
 * Collects four fare amounts as strings through a builder and formats them into one
 * comma-separated analytics event string. Each setter stores "0.00" for missing input, so
 * toEventString returns an empty string only when some setter was never called.
 */
package unnamed

class FareBreakdown private constructor(
	val flightRevenue: String?,
	val fare: String?,
	val taxes: String?,
	val feesAndCarrierCharges: String?
) {

	class Builder() {

		private var flightRevenue: String? = null
		private var fare: String? = null
		private var taxes: String? = null
		private var feesAndCarrierCharges: String? = null

		/**
		 * Null or blank input such as "" or "  " is stored as "0.00", so after any call this field
		 * is never null or blank. The other three setters follow the same rule.
		 */
		fun setFlightRevenue(flightRevenue: String?) = apply {
			this.flightRevenue = if (flightRevenue != null && !flightRevenue.isBlank()) {
				flightRevenue
			} else
				"0.00"
		}

		fun setFare(fare: String?) = apply {
			this.fare = if (fare != null && !fare.isBlank()) {
				fare
			} else {
				"0.00"
			}

		}

		fun setTaxes(taxes: String?) = apply {
			this.taxes = if (taxes != null && !taxes.isBlank()) {
				taxes
			} else {
				"0.00"
			}
		}

		fun setFeesAndCarrierCharges(feesAndCarrierCharges: String?) = apply {
			this.feesAndCarrierCharges = if (feesAndCarrierCharges != null && !feesAndCarrierCharges.isBlank()) {
				feesAndCarrierCharges
			} else {
				"0.00"
			}
		}


		/**
		 * Builds the analytics event string (booking or non-booking events);
		 * empty unless all four amounts have been set.
		 */
		fun toEventString(isBooking: Boolean): String {

			// This object only carries the builder's values into the string templates below, and
			// it is created even when the result is empty.
			val fareBreakdown = FareBreakdown(flightRevenue, fare, taxes, feesAndCarrierCharges)

			return when {
				!flightRevenue.isNullOrBlank() &&
					!fare.isNullOrBlank() &&
					!taxes.isNullOrBlank() &&
					!feesAndCarrierCharges.isNullOrBlank() -> {

					// isBooking picks the event numbers, not the values. For example, a revenue of
					// "100.00" with isBooking true gives "event1=100.00,event14=…", and with false
					// gives "event84=100.00,event85=…".
					return if (isBooking) {
						"event1=${fareBreakdown.flightRevenue}" +
							",event14=${fareBreakdown.fare}" +
							",event15=${fareBreakdown.taxes}" +
							",event16=${fareBreakdown.feesAndCarrierCharges}"

					} else {
						"event84=${fareBreakdown.flightRevenue}" +
							",event85=${fareBreakdown.fare}" +
							",event86=${fareBreakdown.taxes}" +
							",event87=${fareBreakdown.feesAndCarrierCharges}"
					}
				}
				else -> ""
			}

		}

	}

}
