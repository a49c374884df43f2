package unnamed;

import com.ba.mobile.connect.json.nfs.BAEnrolmentProgrammes;

/**
 * The loyalty programme a booking is made under: the enrolment programme (club affiliation) and
 * the partner airline's code.
 */
public class LoyaltyProgramme {

    protected BAEnrolmentProgrammes enrolmentProgramme;
    protected String airline;

    public BAEnrolmentProgrammes getEnrolmentProgramme() {
        return enrolmentProgramme;
    }

    public BAEnrolmentProgrammes getClubAffiliation() {
        return enrolmentProgramme;
    }

    public String getAirline() {
        return airline;
    }

    public String getPartnerCode() {
        return airline;
    }
}
