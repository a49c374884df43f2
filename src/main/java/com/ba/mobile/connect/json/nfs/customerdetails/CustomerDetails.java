package com.ba.mobile.connect.json.nfs.customerdetails;

import com.ba.mobile.common.model.shared.AgeCategory;
import com.ba.mobile.connect.json.nfs.Gender;
import com.ba.mobile.connect.json.nfs.FullPersonName;
import com.ba.mobile.selling.common.model.network.LoyaltySchemeDetails;

import java.util.Date;

/**
 * birthDate is a Date here, while CustomerSummary and TravelCompanion keep the date of birth as a
 * string.
 */
@SuppressWarnings("unused")
public class CustomerDetails {

    protected AgeCategory ageCategory;
    protected Date birthDate;
    protected LoyaltySchemeDetails loyaltySchemeDetails;
    protected Gender gender;
    protected FullPersonName name;
    protected PhoneDetails phoneNumber;
    protected String emailAddress;
}
