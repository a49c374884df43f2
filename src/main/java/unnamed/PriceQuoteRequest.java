/*
 * Holds the fields of a price quote request, which are set only through the nested Builder. Each
 * setter stores its value and returns the builder for chaining. build passes the builder to the
 * private constructor, which copies each field across. Unset fields stay null; nothing is checked
 * or defaulted.
 */
package unnamed;

import com.ba.mobile.connect.json.nfs.PointOfSale;
import com.ba.mobile.selling.availability.data.network.request.PassengerMixRequest;

import java.util.List;

/**
 * The body of a price quote request: journey type, point of sale, passenger mix, the selected
 * flights and the cabin. Made with its Builder.
 */
public class PriceQuoteRequest {

    protected JourneyType journeyType;
    protected PointOfSale pointOfSale;
    protected PassengerMixRequest passengerMix;
    protected List<SelectedFlightDetails> selectedFlights;
    protected CabinSelection cabin;

    /**
     * Takes the selectedFlights list reference as given, so later changes to that list show in the
     * request.
     */
    private PriceQuoteRequest(Builder builder) {
        journeyType = builder.journeyType;
        pointOfSale = builder.pointOfSale;
        passengerMix = builder.passengerMix;
        selectedFlights = builder.selectedFlights;
        cabin = builder.cabin;
    }

    public static class Builder {

        private JourneyType journeyType;
        private PointOfSale pointOfSale;
        private PassengerMixRequest passengerMix;
        private List<SelectedFlightDetails> selectedFlights;
        private CabinSelection cabin;

        public Builder journeyType(JourneyType journeyType) {
            this.journeyType = journeyType;
            return this;
        }

        public Builder pointOfSale(PointOfSale pointOfSale) {
            this.pointOfSale = pointOfSale;
            return this;
        }

        public Builder passengerMix(PassengerMixRequest passengerMix) {
            this.passengerMix = passengerMix;
            return this;
        }

        public Builder selectedFlights(List<SelectedFlightDetails> selectedFlights) {
            this.selectedFlights = selectedFlights;
            return this;
        }

        public Builder cabin(CabinSelection cabin) {
            this.cabin = cabin;
            return this;
        }

        /**
         * Each call makes a new request from the builder's current values, so one builder can
         * produce several requests, with fields changed between calls.
         */
        public PriceQuoteRequest build() {
            return new PriceQuoteRequest(this);
        }
    }
}
