package unnamed;

/**
 * Holds strings resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class FsStrings {
    public static int fs_add_passenger_frequent_flyer_error = R.string.fs_add_passenger_frequent_flyer_error;
    public static int fs_dob = R.string.fs_dob;
    public static int fs_email_address_error = R.string.fs_email_address_error;
    public static int fs_freq_flyer_number = R.string.fs_freq_flyer_number;
    public static int fs_freq_flyer_programme = R.string.fs_freq_flyer_programme;
    public static int fs_on_business_error = R.string.fs_on_business_error;
    public static int fs_on_business_number = R.string.fs_on_business_number;
    public static int fs_on_business_number_title_person_booking = R.string.fs_on_business_number_title_person_booking;
    public static int fs_on_business_number_title_person_paying = R.string.fs_on_business_number_title_person_paying;
    public static int fs_on_business_programme = R.string.fs_on_business_programme;
    public static int fs_person_booking_provide_email = R.string.fs_person_booking_provide_email;
    public static int fs_person_paying_provide_email = R.string.fs_person_paying_provide_email;

    private FsStrings() {
    }
}
