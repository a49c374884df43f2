/*
 * Binds the PassengerDCSImmigrationData element: a passenger's identity, passport, residence and
 * green card details, all as optional strings that stay null when absent.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PassengerDCSImmigrationData",strict = false)
public class PassengerDCSImmigrationData {

    @Element(name = "FirstName", required = false)
    public String firstName;

    @Element(name = "LastName", required = false)
    public String lastName;

    /**
     * Dates are kept as raw strings with no format check or parsing, so DateOfBirth and
     * PassportExpiryDate must be parsed by whoever reads them.
     */
    @Element(name = "DateOfBirth", required = false)
    public String dateOfBirth;

    @Element(name = "Nationality", required = false)
    public String nationality;

    @Element(name = "PassportNumber", required = false)
    public String passportNumber;

    @Element(name = "PassportExpiryDate", required = false)
    public String passportExpiryDate;

    @Element(name = "Gender", required = false)
    public String gender;

    @Element(name = "PassportCountry", required = false)
    public String passportCountry;

    @Element(name = "GreenCardNumber", required = false)
    public String greenCardNumber;

    @Element(name = "APPStatus", required = false)
    public String appStatus;

    @Element(name = "AddressText", required = false)
    public String addressText;

    @Element(name = "City", required = false)
    public String city;

    @Element(name = "State", required = false)
    public String state;

    /**
     * The field zipCode maps to the ZIPCode element; because the element name is given explicitly,
     * renaming the field keeps the binding intact.
     */
    @Element(name = "ZIPCode", required = false)
    public String zipCode;

    @Element(name = "DocumentIdForGreenCard", required = false)
    public String documentIdForGreenCard;

    @Element(name = "CountryOfResidence", required = false)
    public String countryOfResidence;

}
