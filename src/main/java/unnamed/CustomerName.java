package unnamed;

/**
 * The name typed for a payer who is not travelling; the surname and the last name are the same
 * field.
 */
public class CustomerName {

    private String firstName;
    private String lastName;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setSurname(String surname) {
        this.lastName = surname;
    }

    public PersonName toPersonName() {
        return new PersonName(null, firstName, lastName);
    }
}
