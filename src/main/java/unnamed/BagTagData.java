/*
 * Holds the ten fields of one bag tag receipt, set once in the constructor and read back through
 * getters; no field can change after construction and none is checked, so nulls pass through as
 * given.
 */
package unnamed;

/**
 * One digital bag tag as its receipt shows it: the tag's barcode, the booking, the passenger and
 * the bag's number among theirs, and the flight it is checked onto.
 */
public class BagTagData {

    private final String barcode;
    private final String bookingReference;
    private final String passengerName;
    private final String sequenceNumber;
    private final String originCode;
    private final String originName;
    private final String destinationCode;
    private final String destinationName;
    private final String flightNumber;
    private final String flightDate;

    /**
     * All ten arguments are strings, so swapping two, such as origin code and origin name, still
     * compiles; the order is barcode, booking, passenger, sequence, origin code and name,
     * destination code and name, flight number, date.
     */
    public BagTagData(String barcode, String bookingReference, String passengerName, String sequenceNumber,
                      String originCode, String originName, String destinationCode, String destinationName,
                      String flightNumber, String flightDate) {
        this.barcode = barcode;
        this.bookingReference = bookingReference;
        this.passengerName = passengerName;
        this.sequenceNumber = sequenceNumber;
        this.originCode = originCode;
        this.originName = originName;
        this.destinationCode = destinationCode;
        this.destinationName = destinationName;
        this.flightNumber = flightNumber;
        this.flightDate = flightDate;
    }

    /**
     * getBagId returns this same field, so the two getters always agree.
     */
    public String getBarcode() {
        return barcode;
    }

    /** The bag's id: its tag number, which the barcode carries. */
    public String getBagId() {
        return barcode;
    }

    public String getBookingReference() {
        return bookingReference;
    }

    public String getPassengerName() {
        return passengerName;
    }

    /**
     * Sequence number and flight date are kept as unparsed text, in whatever format the caller
     * supplied.
     */
    public String getSequenceNumber() {
        return sequenceNumber;
    }

    public String getOriginCode() {
        return originCode;
    }

    public String getOriginName() {
        return originName;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getFlightDate() {
        return flightDate;
    }
}
