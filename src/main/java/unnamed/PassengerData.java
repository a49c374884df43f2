package unnamed;

import com.ba.mobile.connect.json.nfs.FullName;
import com.ba.mobile.enums.PassengerTypeLegacy;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

/**
 * A passenger of the booking being made on the older booking flow: the type they travel as, their
 * name and date of birth, their email and contact details once given, and whether they are
 * selected to travel. A passenger entered on this booking is new; the account's saved passengers
 * are not.
 */
public class PassengerData implements Serializable {

    public final String id = UUID.randomUUID().toString();
    public final PassengerTypeLegacy passengerType;
    public final boolean isNew;
    public String title;
    public String firstName;
    public String lastName;
    public Date dateOfBirth;
    public String emailAddress;
    public transient ContactInfo contactDetails;
    public boolean selected;

    public PassengerData(PassengerTypeLegacy passengerType, boolean isNew) {
        this.passengerType = passengerType;
        this.isNew = isNew;
    }

    public String getId() {
        return id;
    }

    public PassengerTypeLegacy getPassengerType() {
        return passengerType;
    }

    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public ContactInfo getContactDetails() {
        return contactDetails;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The name as a booking request carries it.
     */
    public FullName getFullName() {
        FullName fullName = new FullName();
        fullName.setFirstName(firstName);
        fullName.setLastName(lastName);
        return fullName;
    }

    /**
     * Title, first and last name, leaving out the parts not given.
     */
    public String getDisplayName() {
        StringBuilder name = new StringBuilder();
        for (String part : new String[]{title, firstName, lastName}) {
            if (part != null && !part.isEmpty()) {
                if (name.length() > 0) {
                    name.append(' ');
                }
                name.append(part);
            }
        }
        return name.toString();
    }
}
