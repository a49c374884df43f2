/*
 * Person name with a title, a list of initials, a first name and a last name. Title, first and
 * last name have setters; the initials list has none and stays null until assigned.
 */
package com.ba.mobile.connect.json.nfs;

import java.util.List;

public class FullPersonName
{

    protected String title;
    protected List<String> initial;
    protected String firstName;
    protected String lastName;

    public FullPersonName()
    {

    }

    public void setTitle(String title){

        this.title = title;
    }

    public void setFirstName(String firstName) {

        this.firstName = firstName;
    }

    public void setLastName(String lastName) {

        this.lastName = lastName;
    }

}
