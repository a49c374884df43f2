/*
 * Three rebrand flags read through boolean getters. The fields are package-private, have no
 * setters and read false until assigned.
 */
package com.ba.mobile.connect.json.nfs;

public class FareFamiliesRebranding {

    boolean basicDomesticRebrand;
    boolean businessUkRebrand;
    boolean basicShorthaulRebrand;

    public boolean isBasicDomesticRebrand() { return basicDomesticRebrand; }

    public boolean isBasicShorthaulRebrand() { return basicShorthaulRebrand; }

    public boolean isBusinessUkRebrand() { return businessUkRebrand; }
}
