/*
 * Maps a PotentialBenefit element with the same four optional fields as ExecClubBenefit. It
 * declares no getters, and benefitThreshold is an Integer, so a missing threshold stays null.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="PotentialBenefit", strict=false)
public class PotentialBenefit {
    @Element(name="Category", required=false)
    protected String category;
    @Element(name="BenefitType", required=false)
    protected String benefitType;
    @Element(name="Description", required=false)
    protected String description;
    @Element(name="BenefitThreshold", required=false)
    protected Integer benefitThreshold;	
}
