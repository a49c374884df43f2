/*
 * Binds StaffTravelDetails with an optional priority code, employee number and start date, all raw
 * strings; the date is not parsed, and absent children stay null.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "StaffTravelDetails",strict = false)
public class StaffTravelDetails {

    @Element(name = "StaffTravelPriorityCode", required = false)
    public String staffTravelPriorityCode;

    @Element(name = "EmployeeNumber", required = false)
    public String employeeNumber;

    @Element(name = "EmployeeStartDate", required = false)
    public String employeeStartDate;

}
