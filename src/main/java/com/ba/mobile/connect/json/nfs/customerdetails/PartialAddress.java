/*
 * Adds country name, company, department and job title to the postal address. Unlike the parent's
 * setters, these setters store values as given, so an empty string stays empty rather than
 * becoming null.
 */
package com.ba.mobile.connect.json.nfs.customerdetails;

@SuppressWarnings("unused")
public class PartialAddress  extends GeographicalAddress {

    protected String countryName;
    protected String companyName;
    protected String departmentName;
    protected String jobTitle;

    public String getCompanyName() {
        return companyName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
