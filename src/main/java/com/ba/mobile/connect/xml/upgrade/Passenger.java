/*
 * Binds one passenger entry of an upgrade quote, whose element is named Passengers. The raw name
 * and type are converted into the app's own types each time they are read.
 */
package com.ba.mobile.connect.xml.upgrade;

import com.ba.mobile.enums.PassengerTypeLegacy;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import unnamed.NameConverter;
import unnamed.PassengerName;
import unnamed.PersonName;

@Root(name = "Passengers", strict = false)
public class Passenger {

    /**
     * An int, so an absent PassengerID reads as 0.
     */
    @Element(name = "PassengerID", required = false)
    public int passengerID;

    @Element(name = "PassengerName", required = false)
    public PassengerName passengerName;

    @Element(name = "PassengerType", required = false)
    public String passengerType;

    /**
     * Bound from the lowercase payee element; false when that element is absent.
     */
    @Element(name = "payee", required = false)
    public boolean personPaying;

    public int getPassengerID() {
        return passengerID;
    }

    public PersonName getPassengerName() {
        return NameConverter.toPersonName(passengerName);
    }

    /**
     * Maps the raw passengerType string through PassengerTypeLegacy.fromValue on every call.
     */
    public PassengerTypeLegacy getPassengerTypeLegacy() {
        return PassengerTypeLegacy.fromValue(passengerType);
    }

    public boolean isPersonPaying() {
        return personPaying;
    }

    public void setPassengerID(int passengerID) {
        this.passengerID = passengerID;
    }

    public void setPersonPaying(boolean personPaying) {
        this.personPaying = personPaying;
    }

}
