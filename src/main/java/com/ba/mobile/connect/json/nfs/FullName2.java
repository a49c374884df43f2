/*
 * Keeps the same name fields as FullName but is Serializable. As there, only first and last name
 * have getters and setters; initials, middle names and title stay protected fields.
 */
package com.ba.mobile.connect.json.nfs;

import java.io.Serializable;
import java.util.List;

public class FullName2 implements Serializable {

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
