package com.ba.mobile.connect.xml.sub;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "MobileBookingSummary", strict = false)
public class MobileBookingSummary {

    /**
     * Inline: BookingRecord elements repeat directly under the summary root.
     */
    @ElementList(name = "BookingRecord", required = false, inline = true)
    protected ArrayList<MobileBookingRecord> bookingRecord;

    @ElementList(name = "ServiceLine", required = false, inline = true)
    protected List<ServiceLine> serviceLines;

    /**
     * Returns the concrete ArrayList and creates it on first access, so callers never get null.
     */
    public ArrayList<MobileBookingRecord> getBookingRecord() {
        if (bookingRecord == null) {
            bookingRecord = new ArrayList<>();
        }
        return bookingRecord;
    }

    /**
     * Gets the value of the serviceLines property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside this object.
     * This is why there is not a <CODE>set</CODE> method for the serviceLines property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getServiceLines().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ServiceLine }
     */
    public List<ServiceLine> getServiceLines() {
        if (this.serviceLines == null) {
            this.serviceLines = new ArrayList<>();
        }
        return this.serviceLines;
    }

    public void setBookingRecord(List<MobileBookingRecord> bookingRecord) {
        // A null or empty argument leaves the current records unchanged. Otherwise the entries are
        // copied into a new list, so later changes to the caller's list do not reach this object.
        if (bookingRecord != null && !bookingRecord.isEmpty()) {
            this.bookingRecord = new ArrayList<>();
            this.bookingRecord.addAll(bookingRecord);
        }
    }

}
