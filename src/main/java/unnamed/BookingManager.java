/*
 * Keeps the app's bookings in one shared instance. From them it derives the past and upcoming
 * lists, the time-sorted upcoming flight segments, and the next segment handed to FlightManager.
 * storeBookings and mergeBookings bring bookings in; categorizeBookings splits them by whether the
 * last segment has arrived, and refreshAsync recategorizes and then resolves the next segment.
 * popNextSegment, queueSegment and resolveSegment record the segments ahead in remainingSegments
 * and the full list they came from in previousSegments. Many methods log and swallow exceptions,
 * returning null or a partial list or leaving fields unchanged. It also holds payment details for
 * a booking.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ba.mobile.common.model.bookings.local.BookingRecord;
import com.ba.mobile.common.model.bookings.local.BookingReference;
import com.ba.mobile.common.model.bookings.local.BookingSummary;
import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.json.nfs.customerdetails.CustomerDetails;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCard;
import com.ba.mobile.connect.json.sub.RtadFlight;
import com.ba.mobile.enums.LocalNotificationTypeEnum;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class BookingManager {
    public List<BookingRecord> bookings;
    private List<BookingRecord> pastBookings;
    private List<BookingRecord> upcomingBookings;
    public List<FlightSegment> remainingSegments = new ArrayList<>();

    @NonNull
    public List<FlightSegment> previousSegments = new ArrayList<>();
    public MutableLiveData<List<BookingRecord>> upcomingBookingsLiveData = new MutableLiveData<>(Collections.emptyList());
    public static final BookingManager instance = new BookingManager();

    /**
     * Orders bookings by first-segment local departure, latest first; a booking with no segments
     * or a null date logs the error and compares as equal.
     */
    public class FirstSegmentDescComparator implements Comparator<BookingRecord> {
        public FirstSegmentDescComparator() {
        }

        @Override
        public int compare(BookingRecord lhs, BookingRecord rhs) {
            try {
                FlightSegment segment1 = lhs.getItinerary().getFlightSegments().get(0);
                FlightSegment segment2 = rhs.getItinerary().getFlightSegments().get(0);
                return segment2.getDepartureLocalDate().compareTo(segment1.getDepartureLocalDate());
            } catch (Exception e) {
                ErrorLogger.logException(e);
                return 0;
            }
        }
    }

    /**
     * Orders bookings by first-segment local departure, earliest first, with the same fall-back to
     * 0 on failure.
     */
    public class RecordTimeComparator implements Comparator<BookingRecord> {
        public RecordTimeComparator() {
        }

        @Override
        public int compare(BookingRecord record1, BookingRecord record2) {
            try {
                FlightSegment segment1 = record1.getItinerary().getFlightSegments().get(0);
                FlightSegment segment2 = record2.getItinerary().getFlightSegments().get(0);
                return segment1.getDepartureLocalDate().compareTo(segment2.getDepartureLocalDate());
            } catch (Exception e) {
                ErrorLogger.logException(e);
                return 0;
            }
        }
    }

    /**
     * Orders bookings by the departure of each one's next segment, as chosen by
     * findUpcomingSegment, earliest first.
     */
    public class SegmentDepartureComparator implements Comparator<BookingRecord> {
        public SegmentDepartureComparator() {
        }

        @Override
        public int compare(BookingRecord record1, BookingRecord record2) {
            try {
                FlightSegment segment1 = BookingManager.selectNextSegment(BookingManager.this, record1.getItinerary().getFlightSegments());
                FlightSegment segment2 = BookingManager.selectNextSegment(BookingManager.this, record2.getItinerary().getFlightSegments());
                return segment1.getDepartureLocalDate().compareTo(segment2.getDepartureLocalDate());
            } catch (Exception e) {
                ErrorLogger.logException(e);
                return 0;
            }
        }
    }

    /**
     * Orders segments by local departure, earliest first; failures are logged and compare as
     * equal.
     */
    public class SegmentTimeComparator implements Comparator<FlightSegment> {
        public SegmentTimeComparator() {
        }

        @Override
        public int compare(FlightSegment lhs, FlightSegment rhs) {
            try {
                return lhs.getDepartureLocalDate().compareTo(rhs.getDepartureLocalDate());
            } catch (Exception e) {
                ErrorLogger.logException(e);
                return 0;
            }
        }
    }

    public static BookingManager getInstance() {
        return instance;
    }

    /*
     * The booking being paid for: its pricing, the payer's customer details, the loyalty programme
     * it is made under, the payment cards offered and the one chosen, whether the member travels,
     * and whether the next booking call is the first one.
     */
    private PricingDetails pricingDetails;
    private CustomerDetails customerDetails;
    private LoyaltyProgramme loyaltyProgramme;
    private final List<PaymentCard> paymentCards = new ArrayList<>();
    private PaymentCard selectedPaymentCard;
    private boolean memberTravelling;
    private boolean initialCall = true;

    public PricingDetails getPricingDetails() {
        return pricingDetails;
    }

    public CustomerDetails getCustomerDetails() {
        return customerDetails;
    }

    public LoyaltyProgramme getLoyaltyProgramme() {
        return loyaltyProgramme;
    }

    public boolean isMemberTravelling() {
        return memberTravelling;
    }

    public boolean isInitialCall() {
        return initialCall;
    }

    /**
     * The offered payment card whose scheme name is the given scheme, ignoring case; null when none
     * is.
     */
    public PaymentCard getPaymentCard(String scheme) {
        // Cards with a null scheme name are skipped, and the first match in list order wins.
        for (PaymentCard card : paymentCards) {
            if (card.getSchemeName() != null && card.getSchemeName().equalsIgnoreCase(scheme)) {
                return card;
            }
        }
        return null;
    }

    public PaymentCard getSelectedPaymentCard() {
        return selectedPaymentCard;
    }

    /**
     * True when the chosen card carries a surcharge above zero.
     */
    public boolean hasCardSurcharge() {
        return selectedPaymentCard != null && selectedPaymentCard.getSurcharge() != null
                && selectedPaymentCard.getSurcharge().signum() > 0;
    }

    /**
     * A booking is past when its last segment's arrival is before now (see isPast). Past bookings
     * are sorted latest first and upcoming ones by next departure, and the upcoming list is also
     * posted to upcomingBookingsLiveData. With no stored bookings both lists become empty; if any
     * booking fails, for example one with no segments, both fields keep their earlier values.
     */
    public final void categorizeBookings() {
        try {
            List<BookingRecord> arrayList = new ArrayList<>();
            List<BookingRecord> arrayList2 = new ArrayList<>();
            if (getAllBookings() != null) {
                for (BookingRecord record : getAllBookings()) {
                    FlightSegment flightSegment = record.getItinerary().getFlightSegments().get(record.getItinerary().getFlightSegments().size() - 1);
                    if (isPast(flightSegment)) {
                        arrayList.add(record);
                    } else {
                        arrayList2.add(record);
                    }
                }
            }
            Collections.sort(arrayList, new FirstSegmentDescComparator());
            Collections.sort(arrayList2, new SegmentDepartureComparator());
            this.pastBookings = arrayList;
            this.upcomingBookings = arrayList2;
            this.upcomingBookingsLiveData.postValue(arrayList2);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Returns the first segment in list order whose local departure is after now, or else the
     * first segment; an empty list throws IndexOutOfBoundsException.
     */
    public final FlightSegment findUpcomingSegment(List<FlightSegment> segments) {
        Date date = new Date();
        FlightSegment flightSegment = segments.get(0);
        for (FlightSegment segment : segments) {
            if (segment.getDepartureLocalDate() != null && segment.getDepartureLocalDate().after(date)) {
                return segment;
            }
        }
        return flightSegment;
    }

    /**
     * A segment with no arrival date never counts as past.
     */
    public static boolean isPast(FlightSegment segment) {
        Date currentDate = new Date();
        Date localArrivalDate = segment.getArrivalLocalDate();
        return localArrivalDate != null && localArrivalDate.before(currentDate);
    }

    /**
     * Records the sorted upcoming segments, minus the given one, as remaining; when none are
     * upcoming the fields keep their earlier values.
     */
    public final void queueSegment(FlightSegment segment) {
        try {
            List<FlightSegment> segmentList = getSortedUpcomingSegments();
            if (segmentList.size() > 0) {
                setRemainingSegments(segmentList, segment);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * previousSegments gets a copy of the full list before the given segment is removed.
     * remainingSegments then refers to the passed list itself, so later changes to that list show
     * through it.
     */
    public final void setRemainingSegments(List<FlightSegment> segments, FlightSegment segment) {
        try {
            this.previousSegments.clear();
            this.previousSegments.addAll(segments);
            if (segments.contains(segment)) {
                segments.remove(segment);
            }
            this.remainingSegments = segments;
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Null in gives null out. When the segment's departure is not missed by the RTAD flight, the
     * earliest upcoming segment is taken via popNextSegment. When missed and delayed, the first
     * upcoming segment that is not past and has a different id replaces it. When missed but not
     * delayed, the segment itself is queued and returned. On failure the input segment comes back.
     */
    public final FlightSegment resolveSegment(FlightSegment segment) {
        if (segment == null) {
            return null;
        }
        try {
            RtadFlight rtadRecord = FlightManager.getInstance().getNextRtadFlight();
            if (!FlightSegmentHelper.isDepartureMissed(segment, rtadRecord)) {
                return popNextSegment();
            }
            if (FlightSegmentHelper.isDelayed(segment, rtadRecord)) {
                List<FlightSegment> segmentList = getSortedUpcomingSegments();
                if (segmentList.size() > 0) {
                    for (FlightSegment flightSegment : segmentList) {
                        // If every upcoming segment is past or matches the id, segment stays the
                        // one passed in.
                        if (!FlightSegmentHelper.isPast(null, flightSegment) && !FlightSegmentHelper.matchesFlightId(flightSegment, segment.getSegmentId())) {
                            segment = flightSegment;
                            break;
                        }
                    }
                    setRemainingSegments(segmentList, segment);
                }
            } else {
                queueSegment(segment);
            }
            return segment;
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return segment;
        }
    }

    /**
     * A stored next-flight entry with a non-empty first element that matches a booking replaces
     * FlightManager's next flight before it is resolved. With no next flight known, the earliest
     * upcoming segment is taken. Returns null on failure.
     */
    public final FlightSegment resolveCurrentSegment() {
        try {
            FlightSegment flight;
            String[] nextFlightInfo = BookingStore.getNextFlightInfo();
            if (!StringUtils2.isEmpty(nextFlightInfo[0]) && (flight = FlightSegmentHelper.findFlightSegment(getAllBookings(), nextFlightInfo[0], nextFlightInfo[1])) != null) {
                FlightManager.getInstance().setNextFlight(flight);
            }
            if (FlightManager.getInstance().getNextFlightSegment() != null) {
                return resolveSegment(FlightManager.getInstance().getNextFlightSegment());
            }
            return popNextSegment();
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return null;
        }
    }

    /**
     * Collects every segment of the upcoming bookings that arrives after now, sorted by departure.
     * It reads upcomingBookings directly, so it is empty until categorizeBookings has run. On
     * failure the segments gathered so far are returned unsorted.
     */
    public List<FlightSegment> getSortedUpcomingSegments() {
        List<FlightSegment> remoteSegments = new ArrayList<>();
        try {
            Calendar now = DateTimeUtils.getCurrentCalendarDefault();
            if (this.upcomingBookings != null) {
                for (BookingRecord record : this.upcomingBookings) {
                    List<FlightSegment> segmentList = record.getItinerary().getFlightSegments();
                    for (FlightSegment segment : segmentList) {
                        Date at = segment.getArrivalLocalDate();
                        if (now.getTime().before(at)) {
                            remoteSegments.add(segment);
                        }
                    }
                }
                Collections.sort(remoteSegments, new SegmentTimeComparator());
            }
            return remoteSegments;
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return remoteSegments;
        }
    }

    @Nullable
    public BookingRecord getBookingByReference(String reference) {
        for (BookingRecord record : getAllBookings()) {
            if (record.getBookingReference().getReferenceID().equalsIgnoreCase(reference)) {
                return record;
            }
        }
        return null;
    }

    /**
     * A null list is loaded from storage first; null is returned when none is stored.
     */
    public List<BookingRecord> getAllBookings() {
        if (this.bookings == null) {
            ErrorReporter2.loadBookings();
        }
        return this.bookings;
    }

    public LiveData<List<BookingRecord>> getUpcomingBookingsLiveData() {
        return this.upcomingBookingsLiveData;
    }

    /**
     * Categorizes on first use; clearBookings resets the field so the next call recomputes it.
     */
    public List<BookingRecord> getPastBookings() {
        if (this.pastBookings == null) {
            categorizeBookings();
        }
        return this.pastBookings;
    }

    /**
     * Returns a reference only when exactly one booking is stored; otherwise, or on failure, null.
     */
    public String getSingleBookingReference() {
        try {
            if (getAllBookings() == null || getAllBookings().size() != 1) {
                return null;
            }
            BookingReference reference = getAllBookings().get(0).getBookingReference();
            return reference == null ? null : reference.getReferenceID();
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return null;
        }
    }

    /**
     * Same lazy categorizing as getPastBookings.
     */
    public List<BookingRecord> getUpcomingBookings() {
        if (this.upcomingBookings == null) {
            categorizeBookings();
        }
        return this.upcomingBookings;
    }

    public List<FlightSegment> getRemainingSegments() {
        return this.remainingSegments;
    }

    /**
     * Drops the in-memory bookings and derived lists, clears the stored booking summary and
     * FlightManager state, cancels pending booking fetches, and posts an empty list.
     * remainingSegments becomes null rather than empty, while previousSegments keeps its entries.
     */
    public void clearBookings() {
        try {
            this.bookings = null;
            BookingStore.getBookingActions().setBookingSummary(null);
            FlightManager.getInstance().reset();
            ServerRequestManager.cancel(ServerServiceEnum.GET_BOOKINGS);
            ServerRequestManager.cancel(ServerServiceEnum.GET_BOOKING);
            this.pastBookings = null;
            this.upcomingBookings = null;
            this.remainingSegments = null;
            this.upcomingBookingsLiveData.postValue(Collections.emptyList());
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Does nothing unless the user is logged in or has saved bookings. Otherwise it recategorizes,
     * then sets FlightManager's next flight to the resolved segment, or clears it when none is
     * found.
     */
    public void refreshAsync() {
        SafeExecutor.runSafely(() -> {
            if (!SessionState.isLoggedIn() && !SessionState.hasSavedBookings()) {
                return;
            }
            categorizeBookings();
            FlightSegment segment = resolveCurrentSegment();
            if (segment != null) {
                FlightManager.getInstance().setNextFlight(segment);
                return;
            }
            FlightManager.getInstance().clearNextFlight();
        });
    }

    /**
     * Takes the earliest upcoming segment and leaves the rest in remainingSegments; returns null
     * when none is upcoming or on failure.
     */
    public final FlightSegment popNextSegment() {
        FlightSegment segment = null;
        try {
            List<FlightSegment> segmentList = getSortedUpcomingSegments();
            if (segmentList.size() > 0) {
                segment = segmentList.get(0);
                setRemainingSegments(segmentList, segment);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return segment;
    }

    /**
     * Each booking's segments are sorted by departure and stamped with the booking's reference,
     * then the bookings are sorted by first departure. Sorting is in place, so the caller's list
     * is changed and then kept as bookings.
     */
    public void storeBookings(List<BookingRecord> bookingRecords) {
        try {
            AppLogger.debug("storing results in booking manager %s", bookingRecords);
            for (BookingRecord record : bookingRecords) {
                AppLogger.debug("Booking reference %s", record.getBookingReference().getReferenceID());
            }
            for (BookingRecord record2 : bookingRecords) {
                Collections.sort(record2.getItinerary().getFlightSegments(), new SegmentTimeComparator());
                for (FlightSegment flightSegment : record2.getItinerary().getFlightSegments()) {
                    flightSegment.setBookingReference(record2.getBookingReference().getReferenceID());
                }
            }
            Collections.sort(bookingRecords, new RecordTimeComparator());
            this.bookings = bookingRecords;
            FlightManager.getInstance().clearAll();
            refreshAsync();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * With nothing stored, the updates are stored as they are. Otherwise each non-null update with
     * an itinerary replaces the stored booking with the same reference, or is appended. A null or
     * empty update list changes nothing but the sort. The merged list is then resorted,
     * notifications are rescheduled and the list is returned.
     */
    public List<BookingRecord> mergeBookings(final BookingSummary bookingSummary) {
        return SafeExecutor.callSafely(() -> {
            List<BookingRecord> updates = bookingSummary.getBookingRecords();
            if (getAllBookings() == null) {
                storeBookings(updates);
            } else if (!CommonUtilsKt.isNullOrEmpty(updates)) {
                // This refresh runs before any update is merged.
                refreshAsync();
                FlightSegment nextFlight = FlightManager.getInstance().getNextFlightSegment();
                // set when an update touches the next flight, or when no next flight is known yet
                boolean nextFlightAffected = false;
                for (BookingRecord update : updates) {
                    if (update != null && update.getItinerary() != null) {
                        BookingRecord toBeRemoved = null;
                        Iterator<BookingRecord> it = getAllBookings().iterator();
                        while (it.hasNext()) {
                            BookingRecord existing = it.next();
                            // Only the first stored booking with an equal reference ID is
                            // replaced, and the match is case-sensitive, unlike
                            // getBookingByReference.
                            if (existing.getBookingReference().getReferenceID().equals(update.getBookingReference().getReferenceID())) {
                                toBeRemoved = existing;
                                break;
                            }
                        }
                        if (toBeRemoved != null) {
                            getAllBookings().remove(toBeRemoved);
                        }
                        for (FlightSegment f : update.getItinerary().getFlightSegments()) {
                            f.setBookingReference(update.getBookingReference().getReferenceID());
                        }
                        getAllBookings().add(update);
                        if (nextFlight != null) {
                            for (FlightSegment segment : update.getItinerary().getFlightSegments()) {
                                if (segment.getSegmentId().equals(nextFlight.getSegmentId())) {
                                    nextFlightAffected = true;
                                }
                            }
                        } else {
                            nextFlightAffected = true;
                        }
                    }
                }
                // A full refresh re-resolves the next flight; otherwise only the lists are
                // recategorized.
                if (nextFlightAffected) {
                    refreshAsync();
                } else {
                    categorizeBookings();
                }
            }
            Collections.sort(getAllBookings(), new RecordTimeComparator());
            LocalNotificationManager.getInstance().rescheduleNotifications(getAllBookings(), LocalNotificationTypeEnum.ALL);
            return getAllBookings();
        });
    }

    /**
     * Lets SegmentDepartureComparator call findUpcomingSegment on the given manager.
     */
    public static FlightSegment selectNextSegment(BookingManager manager, List<FlightSegment> segments) {
        return manager.findUpcomingSegment(segments);
    }
}
