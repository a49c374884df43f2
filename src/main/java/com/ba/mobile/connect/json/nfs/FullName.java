/*
 * Holds a person's name parts as plain fields; only first and last name have getters and setters,
 * so initials, middle names and title are reachable only through the protected fields.
 */
package com.ba.mobile.connect.json.nfs;

import java.util.List;

public class FullName {

    protected String firstName;
    protected String lastName;
    protected List<String> initial;
    protected List<String> middleName;
    protected String title;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

}
