/*
 * Traveler on a journey, built on BaseTraveler. It holds identity, title and name, eligibility and
 * check-in status, a passenger type code, an optional infant, baggage counts and the traveler's
 * journey elements. The superclass reads and writes its own part of the Parcel first and this
 * class appends its fields after it, so the two halves must stay in step. getItems turns the
 * traveler into a flat list for display: the journey elements first, then a baggage entry when
 * there is checked baggage.
 */
package com.ba.mobile.nativecheckin.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaggageItem;
import unnamed.BaseTraveler;
import unnamed.ListItem;

public class LocalTraveler extends BaseTraveler implements Parcelable
{
    public static final Creator<LocalTraveler> CREATOR = new Creator<LocalTraveler>() {
        @Override
        public LocalTraveler createFromParcel( Parcel parcel ) {
            return new LocalTraveler( parcel );
        }

        @Override
        public LocalTraveler[] newArray( int size ) {
            return new LocalTraveler[size];
        }
    };

    private String id;
    private String title;
    private String fullName;
    private String status;
    private String checkInStatus;
    private List<LocalJourneyElement> journeyElements;
    private String passengerTypeCode;
    private LocalInfant infant;
    private int checkedBaggage;
    private int cabinBaggage;

    private LocalTraveler( Parcel in ) {
        // The superclass takes its fields from the Parcel before anything here is read, mirroring
        // writeToParcel, which calls super before writing.
        super( in );
        id = in.readString();
        title = in.readString();
        fullName = in.readString();
        status = in.readString();
        checkInStatus = in.readString();
        journeyElements = in.createTypedArrayList( LocalJourneyElement.CREATOR );
        passengerTypeCode = in.readString();
        // null when the traveler had no infant at write time; hasInfant depends on that.
        infant = in.readParcelable( LocalInfant.class.getClassLoader() );
        checkedBaggage = in.readInt();
        cabinBaggage = in.readInt();
    }

    public LocalTraveler() {
    }

    public String getId() {
        return id;
    }

    public void setId( String id ) {
        this.id = id;
    }

    public void setTitle( String title ) {
        this.title = title;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName( String fullName ) {
        this.fullName = fullName;
    }

    public boolean isCheckInAccepted() {
        // Case-insensitive match on "accepted"; null gives false.
        return "accepted".equalsIgnoreCase( checkInStatus );
    }

    public void setCheckInStatus( String checkInStatus ) {
        this.checkInStatus = checkInStatus;
    }

    public boolean isEligible() {
        return "eligible".equalsIgnoreCase( status );
    }

    public void setStatus( String status ) {
        this.status = status;
    }

    public void setInfant( LocalInfant infant ) {
        this.infant = infant;
    }

    public List<LocalJourneyElement> getJourneyElements() {
        return journeyElements;
    }

    public void setJourneyElements( List<LocalJourneyElement> journeyElements ) {
        this.journeyElements = journeyElements;
    }

    public boolean hasInfant() {
        return infant != null;
    }

    public LocalInfant getInfant() {
        return infant;
    }

    public void setPassengerTypeCode( String passengerTypeCode ) {
        this.passengerTypeCode = passengerTypeCode;
    }

    public boolean hasCheckedBaggage() {
        // Only a strictly positive count counts as checked baggage; 0 or a negative value means
        // none.
        return checkedBaggage > 0;
    }

    public int getCheckedBaggage() {
        return checkedBaggage;
    }

    public void setCheckedBaggage( int checkedBaggage ) {
        this.checkedBaggage = checkedBaggage;
    }

    public void setCabinBaggage( int cabinBaggage ) {
        this.cabinBaggage = cabinBaggage;
    }

    public String getPassengerTypeCode() {
        return passengerTypeCode;
    }

    @Override
    public void writeToParcel( Parcel parcel, int i ) {
        // Must come before this class's fields to match the constructor, which reads the
        // superclass data first.
        super.writeToParcel( parcel, i );
        parcel.writeString( id );
        parcel.writeString( title );
        parcel.writeString( fullName );
        parcel.writeString( status );
        parcel.writeString( checkInStatus );
        parcel.writeTypedList( journeyElements );
        parcel.writeString( passengerTypeCode );
        parcel.writeParcelable( infant, i );
        parcel.writeInt( checkedBaggage );
        parcel.writeInt( cabinBaggage );
    }

    @Override
    public List<ListItem> getItems() {
        // Copies the journey elements into a new list, so adding the baggage entry leaves
        // journeyElements unchanged. A null journeyElements makes this constructor throw
        // NullPointerException.
        List<ListItem> items = new ArrayList<>( journeyElements );
        // Cabin baggage alone never adds an entry. Checked 0 with cabin 2 gives only the journey
        // elements, while checked 1 with cabin 2 appends BaggageItem(1, 2) at the end.
        if ( hasCheckedBaggage() ) {
            items.add( new BaggageItem( checkedBaggage, cabinBaggage ) );
        }
        return items;
    }

    @Override
    public String toString() {
        // Title and full name are printed as '***'. The string ends with the superclass's describe
        // output.
        return "LocalTraveler{" +
                       "id='" + id + '\'' +
                       ", title='***'" +
                       ", fullName='***'" +
                       ", status='" + status + '\'' +
                       ", checkInStatus='" + checkInStatus + '\'' +
                       ", journeyElements=" + journeyElements +
                       ", passengerTypeCode='" + passengerTypeCode + '\'' +
                       ", infant=" + infant +
                       ", checkedBaggage=" + checkedBaggage +
                       ", cabinBaggage=" + cabinBaggage +
                       ", " + super.describe() + "'" +
                       '}';
    }

    @Override
    public int getViewType() {
        // Constant view type 2, the traveler's entry among the ListItem types in this package.
        return 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
