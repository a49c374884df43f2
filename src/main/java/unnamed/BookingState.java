package unnamed;

import com.ba.mobile.common.model.selling.network.FullFlight;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCard;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCardType;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentMethods;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The state of the booking in progress that the payment screens share: where the payment
 * loading spinner sits on screen, and the journey being booked as the fare quote holds it (the
 * search's route, fare and return date, the selected legs' departures, the amount due).
 */
public final class BookingState {
    private static final BookingState INSTANCE = new BookingState();

    private int[] spinnerLocation;

    public static BookingState getInstance() {
        return INSTANCE;
    }

    public void setSpinnerLocation(int[] spinnerLocation) {
        this.spinnerLocation = spinnerLocation;
    }

    private SearchParams search() {
        return FareQuoteState.getInstance().getPassengerCounts();
    }

    public boolean isReturn() {
        return search().getReturnDate() != null;
    }

    public String getOrigin() {
        return search().getOriginNameOrCode();
    }

    public String getDestination() {
        return search().getDestinationNameOrCode();
    }

    public TicketType getFareProduct() {
        return search().getFareType();
    }

    public Leg getOutbound() {
        return new Leg(false);
    }

    public Leg getInbound() {
        return new Leg(true);
    }

    /**
     * The card option of the given type among the payment methods the booking offers
     * (BookingSession.getPaymentMethods), or null when none is of that type.
     */
    public PaymentCard findPaymentCard(PaymentCardType type) {
        PaymentMethods methods = BookingSession.getInstance().getPaymentMethods();
        if (type == null || methods == null || methods.getPaymentCards() == null
                || methods.getPaymentCards().getPaymentCard() == null) {
            return null;
        }
        for (PaymentCard card : methods.getPaymentCards().getPaymentCard()) {
            if (type == card.getType()) {
                return card;
            }
        }
        return null;
    }

    /** The card chosen to pay with (BookingManager's selected card), or null. */
    public PaymentCard getSelectedPayment() {
        return BookingManager.getInstance().getSelectedPaymentCard();
    }

    /** The marketing opt-in is asked of a payer who is not a signed-in member. */
    public boolean isOptInRequired() {
        return !AccountSummary.getInstance().isLoggedIn();
    }

    /**
     * The quote's total, or what is left to pay once vouchers are applied.
     */
    public BigDecimal getAmountDue() {
        if (VoucherCache.INSTANCE.getRemainingValue() != null) {
            return BigDecimal.valueOf(VoucherCache.INSTANCE.getRemainingValue().getAmount());
        }
        BigDecimal amount = FareQuoteState.getInstance().getAmount();
        return amount != null ? amount : BigDecimal.ZERO;
    }

    /**
     * One selected leg's departure, carrier and aircraft, from its first segment.
     */
    public static final class Leg {
        private final Calendar departureTime = Calendar.getInstance();
        private final FullFlight flight;

        Leg(boolean inbound) {
            flight = AvailabilitySession.getSession(inbound).getSearchResult()
                    .getFlightOrderLine().getSegments().get(0).getFullFlight();
            Date departure = DateUtils2.parseDateTime(flight.getBasicFlight().getDepartureDateTime());
            if (departure != null) {
                departureTime.setTime(departure);
            }
        }

        public String getCarrier() {
            return flight.getBasicFlight().getCarrierCode();
        }

        public String getAircraft() {
            return flight.getAircraftType();
        }

        public Calendar getDepartureTime() {
            return departureTime;
        }

        public String getDate() {
            return DateTimeUtils.getDashDateFormat().format(departureTime.getTime());
        }

        public String getTime() {
            return new SimpleDateFormat("HH:mm", Locale.UK).format(departureTime.getTime());
        }
    }
}
