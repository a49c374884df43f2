/*
 * Three independent boolean rebrand flags for domestic, short-haul and UK business fares.
 */
package com.ba.mobile.connect.json.nfs.availability;

public class FareFamiliesRebranding {
    public boolean basicDomesticRebrand;
    public boolean basicShorthaulRebrand;
    public boolean businessUkRebrand;
}
